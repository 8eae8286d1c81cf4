/*
 * Relays a failed MRAID command to its bridge: onFailure passes the stored command and the
 * exception's message to reportCommandFailure.
 */
package com.mopub.mraid;

class BridgeCommandFailureListener implements CommandFailureListener {
    final MraidBridge bridge;
    final MraidJavascriptCommand command;

    BridgeCommandFailureListener(MraidBridge bridge, MraidJavascriptCommand command) {
        this.bridge = bridge;
        this.command = command;
    }

    @Override
    public void onFailure(MraidCommandException reason) {
        bridge.reportCommandFailure(command, reason.getMessage());
    }
}
