package com.mirono.android.client.data.parser;

import static org.junit.Assert.assertEquals;

import com.mirono.android.client.data.model.controller.ControllerMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MironoDataMessagesTest {

	private final MironoData data = new MironoData("127.0.0.1", "hid-1");

	@Test
	public void phoneCommandReadsBackAsTheTvParsesIt() {
		ControllerMsg msg = data.ParserControllerMsg_MultiTerminal(
				data.generateVolumnControlInfo_MultiTerminal(5, "epg.vurc.action"));
		assertEquals("Rc_VolumeControl", msg.type);
		assertEquals("5", msg.value);
		assertEquals("127.0.0.1", msg.controllerIp);
		assertEquals("epg.vurc.action", msg.targerName);
	}
}
