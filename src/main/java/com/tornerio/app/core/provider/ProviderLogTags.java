/*
 * Holds a private log tag derived from this class.
 */
package com.tornerio.app.core.provider;

import com.tornerio.app.core.util.TornerioLog;

public class ProviderLogTags {

    private static final String logTag = TornerioLog.tagOf(ProviderLogTags.class);

}
