// Plain stand-in for the host class of this name: only the members this mod and the stand-in host use.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
