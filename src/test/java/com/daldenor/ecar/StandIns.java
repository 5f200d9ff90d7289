package com.daldenor.ecar;

import com.easemob.chat.EMChatManager;

import org.junit.rules.ExternalResource;

import backend.Backend;

/** Test rule: a new process's database, an empty chat service and a backend stand-in for each test. */
public final class StandIns extends ExternalResource {
	@Override
	protected void before() throws Exception {
		// Everything is reset before the backend starts, so nothing from an earlier test reaches
		// this one.
		Screens.newProcess();
		EMChatManager.standInReset();
		Backend.start();
	}

	@Override
	protected void after() {
		// Each test gets a backend of its own.
		Backend.stop();
	}
}
