// Stand-in for Forge: the side this game runs as. The stand-in is a client with an integrated
// server.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
