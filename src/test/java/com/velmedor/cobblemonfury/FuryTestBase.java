package com.velmedor.cobblemonfury;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import host.Server;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the mod once through the stand-in loader (as a client, so the client events run too) and
 * gives each test a fresh flat level.
 */
public abstract class FuryTestBase {
	protected static final int GROUND = Server.GROUND_Y;
	protected Server server;
	protected ServerLevel level;

	@BeforeEach
	void newLevel() {
		// A new server for each test, so blocks, entities and players never carry over between
		// tests.
		server = new Server(Dist.CLIENT);
		level = server.level;
	}

	protected ServerPlayer player(double x, double z) {
		return server.addPlayer("Player", x, z);
	}

	/** A Pokémon of the species and primary type standing at (x, z), added to the level. */
	protected PokemonEntity pokemon(String species, String type, double x, double z) {
		// Level 30 with no secondary type.
		PokemonEntity p = new PokemonEntity(level, new Pokemon(species, 30).withTypes(type, null));
		p.moveTo(x, GROUND, z);
		level.addFreshEntity(p);
		return p;
	}

	protected BlockPos ground(int x, int z) {
		return new BlockPos(x, GROUND, z);
	}
}
