// Plain stand-in for the host class of this name: only the members this mod and the stand-in host use.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

/** One capability per type name, whether it is asked for or registered first. */
public class CapabilityManager {
	private static final Map<String, Capability<?>> CAPABILITIES = new HashMap<>();

	@SuppressWarnings("unchecked")
	public static <T> Capability<T> get(CapabilityToken<T> token) {
		return (Capability<T>) CAPABILITIES.computeIfAbsent(token.getType(), Capability::new);
	}

	static void register(Class<?> type) {
		CAPABILITIES.computeIfAbsent(type.getName(), Capability::new).registered = true;
	}
}
