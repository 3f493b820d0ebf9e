package com.velmedor.cobblemonfury.procedures;

import com.cobblemon.mod.common.block.entity.PokemonPastureBlockEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.procedures.goals.FuryGoal;
import com.velmedor.cobblemonfury.procedures.goals.ally.GOAL_ally;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.GoalsUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.variables.PokemonList;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

@EventBusSubscriber
public class EntityJoin {

    private static final McUtils m = new McUtils();
    private static final EffectsUtils e = new EffectsUtils();

    @SubscribeEvent
    public static void onEntitySpawned(EntityJoinLevelEvent event) {
        //PART 0 : Check is the entity is a pokemon one
        if(!(event.getEntity() instanceof PokemonEntity pokemonEntity)) return;
        // Only the server side changes health and goals, so client copies of the entity stop here.
        if(!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        //PART 1 : update health to match the constant max Hp of the Pokemon
        boostPokemonHealth(pokemonEntity, serverLevel);

        //PART 2 : change the goal of the Pokemon to match fury's one
        //Run 10 ticks later
        FuryMod.queueServerWork(10, () -> {
            //Only if the Pokemon has an owner
            if(pokemonEntity.getOwner()==null) return;

            //Only if the owner is a Player
            if (!(pokemonEntity.getOwner() instanceof Player owner)) return;

            //If the pokemon is in a pasture block, do nothing
            if(isInPasture(pokemonEntity)) return;

            // Runs 10 ticks after joining so the owner, tethering and Cobblemon goals are settled
            // first. A pokemon that has left the level by then (recalled) gets nothing.
            if(pokemonEntity.isRemoved()) return;
            addAllyGoal(pokemonEntity, serverLevel, owner);
        });
    }

    /**
     * Any non-null tethering counts as pastured, whatever its contents.
     */
    private static boolean isInPasture(PokemonEntity pokemonEntity) {
        //Check if Pokemon is in a pasture block : if so, do nothing (don't add goals)
        PokemonPastureBlockEntity.Tethering t = pokemonEntity.getTethering();
        if(t==null) return false;
        return true;
    }

    private static void boostPokemonHealth(PokemonEntity p, ServerLevel serverLevel){
        // Delayed 10 ticks because the Cobblemon max health and owner may not be set yet when the
        // entity joins the level.
        FuryMod.queueServerWork(10, () -> {
            //If the minecraft max Health is the same as the Cobblemon one, don't do anything
            double cobblemonMaxHealth = p.getPokemon().getMaxHealth();
            double minecraftMaxHealth = p.getMaxHealth();

            // Casting to int ignores fractional differences, so 40.0 and 40.7 count as equal and
            // nothing is changed.
            if((int) minecraftMaxHealth != (int) cobblemonMaxHealth) { //Compared as int
                if (p.getOwner() == null) {
                    //If the pokemon has no owner => it is wild => set it to full health and heal it
                    p.getAttribute(Attributes.MAX_HEALTH).setBaseValue(cobblemonMaxHealth);
                    p.setHealth((float) cobblemonMaxHealth);
                    // Heal plus resistance with a duration of 1000000000 ticks makes wild Pokemon
                    // effectively permanently tougher.
                    e.addPotionEffect(p, MobEffects.HEAL, 20, 100, true);

                    //Add lasting resistance
                    e.addPotionEffect(p, MobEffects.DAMAGE_RESISTANCE, 1000000000, 2);
                } else {
                    //Else the pokemon is not wild : don't heal it at max, halve its health
                    p.getAttribute(Attributes.MAX_HEALTH).setBaseValue((cobblemonMaxHealth/2)); //Divide by 2 so they won't have so much health
                    // Halves current HP to match the halved max. For example, 60 current of 120
                    // max gives 30 of 60. It is set after the attribute, so the value stays within
                    // the new max.
                    p.setHealth((p.getPokemon().getCurrentHealth()/2.0F));
                }
            }

            //Wild Pokemon : 1 in 30 chance (always for the listed water Pokemon) of a small generic damage involving the nearest player
            if(p.getOwner()==null  && (Mth.nextInt(RandomSource.create(), 1,30) == 1 || (PokemonList.waterX.contains(p.getDisplayName().getString()) ))){
                // Only players within 50 blocks are considered. When none are found, no damage is
                // dealt.
                Player pl = serverLevel.getNearestPlayer(p, 50);
                if(pl != null){
                    m.dealDamageWithSource(serverLevel, pl, p, DamageTypes.GENERIC, 2);
                }
            }
        });
    }

    /**
     * Order matters: default goals are removed before the Fury goal is added. The stroll goal is
     * removed only when no FuryGoal exists, so re-joining never stacks ally goals.
     */
    private static void addAllyGoal(PokemonEntity poke, ServerLevel serverLevel, Player player){
        //First : remove default cobblemon Goals
        GoalsUtils.removeCobblemonDefaultGoals(serverLevel, poke);

        //Add the Fury Ally goal
        //If the pokemon doesn't have the goal already
        boolean exists = poke.goalSelector.getAvailableGoals().stream()
                .anyMatch(w -> w.getGoal() instanceof FuryGoal);
        // The active ally is updated even when the goal already exists.
        if(!exists) {
            //Remove the last cobblemon roaming goal
            GoalsUtils.removeGoalOfType(serverLevel, poke, RandomStrollGoal.class);
            //finaly, add the ally goal
            poke.goalSelector.addGoal(1, new GOAL_ally(poke));
        }

        //Update the player's active ally
        GoalsUtils.changeActiveAlly(player, poke, serverLevel);
    }
}
