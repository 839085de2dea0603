package support;

import android.content.BroadcastReceiver;

/**
 * Stand-in for a receiver base that no package serves: a plain BroadcastReceiver.
 */
public abstract class BroadcastReceiverBase extends BroadcastReceiver {
}
