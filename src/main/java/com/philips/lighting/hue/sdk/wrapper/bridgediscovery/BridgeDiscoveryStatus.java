package com.philips.lighting.hue.sdk.wrapper.bridgediscovery;

import java.util.EnumSet;

import javax.annotation.Nonnull;

/**
 * Enumeration of Bridge discovery statuses supported by the SDK.
 * <p>
 * Multiple {@code BridgeDiscoveryStatus} value may exist on occurrence of
 * {@link BridgeDiscoveryCallback}.
 * </p>
 * 
 * @see BridgeDiscoveryCallback
 * @see BridgeDiscoveryResult
 * 
 */
public enum BridgeDiscoveryStatus {

	/**
	 * Flag value indicating that the Bridge discovery process finished
	 * successfully and the desired Bridge have been found.
	 */

	SUCCESS,

	/**
	 * Flag value indicating that the Bridge discovery process has been canceled.
	 */

	CANCELED,

	/**
	 * Flag value indicting that the Bridge discovery process has been failed.
	 */
	BRIDGE_DISCOVERY_FAILURE,
	
	/**
	 * Flag value indicting that the Bridge discovery process has been failed due 
	 * to no bridge found
	 */
	BRIDGE_NOT_FOUND;
	
	/**
	 * The flag value.
	 */
	public final int flag = 1 << ordinal();

	/**
	 * Returns a set of {@code BridgeDiscoveryStatus} flags from a given
	 * {@code long} value.
	 * 
	 * @param value
	 *            the {@code long} value.
	 * @return a set of {@code BridgeDiscoveryStatus} flags that can be created
	 *         from the given {@code long} value.
	 */
	@Nonnull
	public static EnumSet<BridgeDiscoveryStatus> enumSetFromValue(long value) {
		EnumSet<BridgeDiscoveryStatus> bridgeDiscoveryStatuses = EnumSet.noneOf(BridgeDiscoveryStatus.class);
		// Each status owns one bit taken from its position: SUCCESS 1, CANCELED 2,
		// BRIDGE_DISCOVERY_FAILURE 4, BRIDGE_NOT_FOUND 8. A value of 6 yields {CANCELED,
		// BRIDGE_DISCOVERY_FAILURE}, bits with no matching status are ignored, and 0 yields an
		// empty set.
		for (BridgeDiscoveryStatus flag : EnumSet.allOf(BridgeDiscoveryStatus.class)) {
			if ((flag.flag & value) != 0) {
				bridgeDiscoveryStatuses.add(flag);
			}
		}
		return bridgeDiscoveryStatuses;
	}

	/**
	 * Unpacks a given {@code BridgeDiscoveryStatus} flags to a {@code long}
	 * value.
	 * 
	 * @param bridgeDiscoveryStatuses
	 *            the discovery statuses {@code EnumSet}.
	 * @return a {@code long} value that represents the combined flags from the
	 *         given {@code EnumSet}.
	 */
	public static long valueFromEnumSet(@Nonnull EnumSet<BridgeDiscoveryStatus> bridgeDiscoveryStatuses) {
		long bridgeDiscoveryStatusesValue = 0;
		for (BridgeDiscoveryStatus flag : bridgeDiscoveryStatuses) {
			// Inverse of enumSetFromValue, and an empty set gives 0. Because flags come from
			// ordinal(), reordering the constants changes every packed value.
			bridgeDiscoveryStatusesValue |= flag.flag;
		}
		return bridgeDiscoveryStatusesValue;
	}
}
