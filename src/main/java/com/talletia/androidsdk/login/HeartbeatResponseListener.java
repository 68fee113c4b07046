package com.talletia.androidsdk.login;

// A single heartbeat's answer: a failed one logs in again like the periodic heartbeat does
class HeartbeatResponseListener extends RelogHeartbeatHandler
{
	/**
	 * Adds nothing to RelogHeartbeatHandler; the manager is passed straight through.
	 */
	HeartbeatResponseListener(LoginManager manager)
	{
		super(manager);
	}
}
