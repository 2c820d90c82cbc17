package com.tornerio.app.exlib.provisioning;

/**
 * Empty final class with no members; it declares nothing callable.
 */
public final class ProvisioningUtils {
}
