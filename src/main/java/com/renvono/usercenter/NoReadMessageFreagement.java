/*
 * Runs the message list with state 1, which is set before onCreateView sends the request.
 */
package com.renvono.usercenter;

/**
 * 未读消息
 */
public class NoReadMessageFreagement extends AllMessageFragement {
	public NoReadMessageFreagement() {
		state = 1;
	}
}
