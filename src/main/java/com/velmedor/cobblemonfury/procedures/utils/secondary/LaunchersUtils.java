/*
 * Drives a multi-step move for an entity by keeping its progress in two NBT number tags, "move"
 * and "movePhase", stored on entityIT. Each call of genericLauncher advances the phase by one, or
 * chooses a new move through the caller's moveLogic when no move is active. It then hands the
 * phase number to the caller's moveSwitch, which runs that step.
 */
package com.velmedor.cobblemonfury.procedures.utils.secondary;

import com.velmedor.cobblemonfury.procedures.utils.GenericAttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.MoveUtils;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class LaunchersUtils {

    // utils
    private static final McUtils mcUtils = new McUtils();
    private static final MoveUtils moveUtils = new MoveUtils();
    private static final GenericAttackUtils genericAttackUtils = new GenericAttackUtils();

    public static void genericLauncher(ServerLevel world, Entity entity, Entity entityIT,
                                       Supplier<Integer> moveLogic, Consumer<Long> moveSwitch) {
        long move = McUtils.getNumberNbt(entityIT, "move");
        long movePhase = McUtils.getNumberNbt(entityIT, "movePhase");

        // guard against a stuck move
        if(movePhase >= 7) {
            System.err.println("problem in move, resetting counter");
            move = 0;
        }

        if(move < 1) {    // start (select the move)
            movePhase = 1;
            move = moveLogic.get();
        } else {    // move on
            movePhase += 1;
        }

        // update nbt
        McUtils.setNumberNbt(entityIT, "movePhase", movePhase);
        // Both tags are written before moveSwitch runs, so any tag reads inside the callback see
        // the new phase and move.
        McUtils.setNumberNbt(entityIT, "move", move);

        // run the current phase
        moveSwitch.accept(movePhase);
    }

    /**
     * Four-argument counterpart of Consumer, for callbacks that need four inputs.
     */
    @FunctionalInterface
    public interface QuadConsumer<A, B, C, D> {
        void accept(A a, B b, C c, D d);
    }
}
