/*
 * Runs the message list with state 2, which is set before onCreateView sends the request.
 */
package com.renvono.usercenter;

/**
 * 已读消息
 */
public class ReadMessageFragment extends AllMessageFragement {
	public ReadMessageFragment() {
		state = 2;
	}
}
