package com.mirono.android.client.data.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirono.android.client.data.model.controller.ControllerMsg;
import com.mirono.android.client.data.model.controller.DeviceInfoMsg;
import com.mirono.android.client.data.model.controller.DeviceUserInfoMsg;
import com.mirono.android.client.data.model.controller.LoginMsg;
import com.mirono.android.client.data.model.controller.LoginResultMsg;
import com.mirono.android.client.data.model.controller.PlayVideoInfoMsg;
import com.mirono.android.client.data.model.controller.ResponseMsg;
import com.mirono.android.client.data.model.controller.TvAppListInfoMsg;
import com.mirono.android.client.data.model.transscreen.ContentMsg;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each family of phone and TV messages, built by MironoData and read back by its parsers.
 */
@RunWith(RobolectricTestRunner.class)
public class MironoDataMessagesTest {

	/**
	 * The address given here is the one the generated messages carry as the controller or target
	 * IP.
	 */
	private final MironoData data = new MironoData("127.0.0.1", "hid-1");

	@Test
	public void phoneCommandsReadBackAsTheTvParsesThem() {
		// The page numbers 2 and 30 come back as the strings "2" and "30", while
		// requestSubCategory comes back as a boolean.
		ControllerMsg msg = data.ParserControllerMsg_MultiTerminal(data
				.generateRequestCategoryInfo_MultiTerminal("12", 2, 30, true, "epg.vurc.action"));
		assertEquals("epg.vurc.action", msg.targerName);
		assertEquals("Rc_RequestCategory", msg.type);
		assertEquals("127.0.0.1", msg.controllerIp);
		assertEquals("12", msg.categoryId);
		assertEquals("2", msg.pageIndex);
		assertEquals("30", msg.pageSize);
		assertTrue(msg.requestSubCategory);

		msg = data.ParserControllerMsg_MultiTerminal(data.generateRequestCategoryVideoInfo_MultiTerminal(
				"http://epg/c/7", 7, 3, 1, 20, "epg.vurc.action"));
		assertEquals("Rc_RequestCategoryVideo", msg.type);
		assertEquals("7", msg.categoryId);
		assertEquals("3", msg.parentCategoryId);
		assertEquals("http://epg/c/7", msg.categoryUrl);

		// Floats come back as their Java text form, so 12.5f gives "12.5" and 3f gives "3.0".
		// Screen sizes come back as "1920" and "1080".
		msg = data.ParserControllerMsg(data.generateSendPointerCoordInfo(12.5f, 3f, 1920, 1080));
		assertEquals("Rc_SendPointerCoordInfo", msg.type);
		assertEquals("12.5", msg.coordX);
		assertEquals("3.0", msg.coordY);
		assertEquals("1920", msg.screenX);
		assertEquals("1080", msg.screenY);

		// The text with &, < and > must come back unchanged in body, so these characters are
		// escaped when the message is built and restored when it is read.
		msg = data.ParserControllerMsg_MultiTerminal(data.generateSearchWordInfo_MultiTerminal(
				"三体 & <more>", "epg.vurc.action"));
		assertEquals("Rc_SearchWord", msg.type);
		assertEquals("三体 & <more>", msg.body);

		msg = data.ParserRequestDeviceUserInfo(data
				.generateDeviceUserInfoFromTV_MultiTerminal("com.vurc.system"));
		assertEquals("Rc_RequestDeviceUserInfo", msg.type);
		assertEquals("com.vurc.system", msg.targerName);
	}

	@Test
	public void multiTouchDownIsToldApartFromAOnePointerDown() {
		// The two pointers land in coordX0/coordY0 and coordX1/coordY1. The type must differ from
		// the one-pointer message.
		ControllerMsg msg = data.ParserControllerMsg_MultiTerminal(data
				.generateSendMultiTouchDownInfo_MultiTerminal(1f, 2f, 3f, 4f, 800, 600));
		assertEquals("Rc_SendMultiTouchDownInfo", msg.type);
		assertEquals("1.0", msg.coordX0);
		assertEquals("4.0", msg.coordY1);
	}

	@Test
	public void responsesGiveBackTheirBodyUnchangedAtAnyDepth() {
		String status = data.generateResponsePlayerStatus_MultiTerminal("playing");
		ResponseMsg envelope = data.ParserResponseMsg(status);
		assertEquals("127.0.0.1", envelope.targetClietIP);
		ResponseMsg response = data.ParserResponseMsg(envelope.body);
		assertEquals("TV_Response", response.type);
		assertEquals("playStatus", response.value);
		assertEquals("playing", data.ParserControllerMsg(response.body).value);

		// After four wraps and four unwraps by body, the text must equal the original exactly, so
		// no level changes what it carries.
		String nested = status;
		for (int i = 0; i < 4; i++) {
			nested = data.generateResponseMsgInfoVideoInfo(nested);
		}
		for (int i = 0; i < 4; i++) {
			nested = data.ParserResponseMsg(nested).body;
		}
		assertEquals(status, nested);

		ResponseMsg im = data.ParserResponseMsg(data
				.generateResponseMsgInfoMironoIMInfo_MultiTerminal("open"));
		// The IM message targets "all" instead of one client IP.
		assertEquals("all", im.targetClietIP);
		assertEquals("open", data.ParserResponseMsg(im.body).value);
	}

	@Test
	public void deviceAndUserDocumentsReadBack() {
		// Arguments are, in order, ip, id, name, type and uid, as the asserts below read them
		// back.
		DeviceInfoMsg device = data.ParserDeviceInfo(data.generateDeviceInfo("127.0.0.1", "tv-7",
				"客厅", "TV", "u-9"));
		assertEquals("TV", device.type);
		assertEquals("tv-7", device.id);
		assertEquals("u-9", device.uid);
		assertEquals("客厅", device.name);

		DeviceUserInfoMsg user = data.ParserDeviceUserInfo(data
				.generateResponseMsgInfoDeviceUserInfo("u-9", "oem", "sp", "epg", "h", null, "x"));
		assertEquals("u-9", user.uid);
		assertEquals("oem", user.oemid);
		assertEquals("sp", user.spid);
		assertEquals("epg", user.epgid);
		assertEquals("", user.clientType);
		assertEquals("x", user.info);

		// A null desktop comes back as "", and the markup "<apps/>" in info is returned as text.
		TvAppListInfoMsg apps = data.ParserTvAppListInfoMsg(data.generateTvDeviceListInfo("db1",
				"live1", null, "TV", "<apps/>"));
		assertEquals("db1", apps.db);
		assertEquals("live1", apps.live);
		assertEquals("", apps.desktop);
		assertEquals("<apps/>", apps.info);
	}

	@Test
	public void playingVideoResponsesCarryTheirContentList() {
		// The second entry's null filmName must come back as "".
		List<ContentMsg> list = Arrays.asList(content("m1", "s1", "第一集"), content("m2", "s2", null));
		PlayVideoInfoMsg playing = data.ParserTvPlayingVideoInfo(data
				.generateResponseMsgInfoTVPlayingVideoInfo("m1", "s1", "片名", "dianbo", "1",
						"ignored", "mobile", "TV", "col", "http://x/d", list, "tv-7"));
		assertEquals("m1", playing.mid);
		assertEquals("tv-7", playing.tvId);
		assertEquals("片名", playing.filmName);
		assertEquals("col", playing.columnCode);
		// The flag is true with this two-entry list. A one-entry list gives false in the
		// play-request test.
		assertTrue(playing.isCyclePlayVideo);
		assertEquals(2, playing.contentList.size());
		assertEquals("第一集", playing.contentList.get(0).filmName);
		assertEquals("", playing.contentList.get(1).filmName);
		assertEquals("s2", playing.contentList.get(1).sid);

		PlayVideoInfoMsg stop = data.ParserTvStopPlayVideoInfo(data
				.generateResponseMsgInfoTVStopPlayVideoInfo("m1", "s1", "片名", "dianbo", "1",
						"mobile", "TV", "tv-7"));
		assertEquals("m1", stop.mid);
		assertFalse(stop.isCyclePlayVideo);
		// A stop message carries no data URL and reads back "".
		assertEquals("", stop.dataUrl);
		// Start, received and close messages each have their own parser. One field is checked for
		// each.
		assertEquals("s1", data.ParserTvStartPlayVideoInfo(data
				.generateResponseMsgInfoTVStartPlayVideoInfo("m1", "s1", "f", "p", "1", "w", "c", "t")).sid);
		assertEquals("tv-7", data.ParserTvReceivedInfo(data.generateResponseMsgReceivedMobieInfo(
				"m1", "s1", "f", "p", "1", "w", "c", "tv-7")).tvId);
		assertEquals("f", data.ParserTvClosePlayerInfo(data.generateResponseMsgInfoTVClosePlayerInfo(
				"m1", "s1", "f", "p", "1", "w", "c", "t")).filmName);
	}

	@Test
	public void closePlayerIsToldApartFromStartPlay() {
		// The arguments are identical, so only the response value tells close from start.
		String close = data.generateResponseMsgInfoTVClosePlayerInfo("m", "s", "f", "p", "1", "w",
				"c", "t");
		String start = data.generateResponseMsgInfoTVStartPlayVideoInfo("m", "s", "f", "p", "1", "w",
				"c", "t");
		assertEquals("tvClosePlayerInfo", data.ParserResponseMsg(close).value);
		assertEquals("tvStartPlayVideoInfo", data.ParserResponseMsg(start).value);
	}

	@Test
	public void playRequestFromThePhoneReadsBackWithItsContentList() {
		String request = data.generateReuestPlayVideoByTv_MultiTerminal("m1", "s1", "片名", "dianbo",
				"2", "col", "http://x/d", Arrays.asList(content("m1", "s1", "a"),
						content("m1", "s2", "b")), "tv-7", "epg.vurc.action");
		PlayVideoInfoMsg msg = data.ParserPlayVideoByTvInfo(request);
		// fromWhere and clientType are not among the arguments, so the generator fills them in.
		assertEquals("mobile", msg.fromWhere);
		assertEquals("VideoGuide", msg.clientType);
		assertEquals("2", msg.currentIndex);
		assertTrue(msg.isCyclePlayVideo);
		assertEquals(2, msg.contentList.size());
		assertEquals("b", msg.contentList.get(1).filmName);

		String one = data.generateReuestPlayVideoByTv_MultiTerminal("m1", "s1", "f", "p", "1", "c",
				"d", Arrays.asList(content("m1", "s1", "a")), "t", "epg.vurc.action");
		assertFalse(data.ParserPlayVideoByTvInfo(one).isCyclePlayVideo);
	}

	@Test
	public void contentListsAndContentsReadBack() {
		// The info field of a playing message holds the content-list markup. ParserContentList
		// reads it bare when the flag is true, and wrapped in a response and an Rc message when it
		// is false.
		String list = data.ParserTvPlayingVideoInfo(data.generateResponseMsgInfoTVPlayingVideoInfo(
				"m", "s", "f", "p", "1", null, "w", "c", null, null,
				Arrays.asList(content("m9", "s9", "九")), "t")).info;
		List<ContentMsg> bare = data.ParserContentList(list, true);
		assertEquals("m9", bare.get(0).filmmid);
		assertEquals("九", bare.get(0).filmName);
		List<ContentMsg> wrapped = data.ParserContentList(data.generateRcMsgInfo(
				data.generateResponseMsgInfo(list, "contentList"), "epg.vurc.action"), false);
		assertEquals("s9", wrapped.get(0).sid);
		// An empty string gives null, not an empty list.
		assertNull(data.ParserContentList("", true));

		ControllerMsg send = data.ParserControllerMsg_MultiTerminal(data
				.generateSendContent2TV_MultiTerminal("m5", "s5", "120", "live", "epg.vurc.action"));
		assertEquals("sendContent2TV", send.type);
		// The sendContent2TV body is itself a content document, parsed in a second step.
		ContentMsg content = data.ParserContentMsg(send.body);
		assertEquals("m5", content.filmmid);
		assertEquals("s5", content.sid);
		assertEquals("120", content.playTime);
		assertEquals("live", content.videoType);
	}

	@Test
	public void loginMessagesReadBack() {
		LoginMsg login = data.ParserLoginMsg(data.generateLoginMsgInfo("小明", "p&ss<1>"));
		assertEquals("userNamePassword", login.type);
		assertEquals("小明", login.UserName);
		// A password holding & and <> must survive the round trip unchanged.
		assertEquals("p&ss<1>", login.Password);

		Map<String, String> info = new LinkedHashMap<String, String>();
		// The value " 42 " comes back trimmed as "42". Entries are looked up by their map key.
		info.put("uid", " 42 ");
		info.put("nick", "名字");
		LoginResultMsg result = data.ParserLoginResultMsg(data.generateLoginResultInfo("0", "ok",
				info));
		assertEquals("0", result.DataResult.resultCode);
		assertEquals("ok", result.DataResult.resultText);
		assertEquals("42", result.UserInfoArray.get("uid").Value);
		assertEquals("名字", result.UserInfoArray.get("nick").Value);
	}

	/**
	 * Every entry gets playTime "0" and videoType "dianbo". Only the three arguments differ.
	 */
	private static ContentMsg content(String filmmid, String sid, String filmName) {
		ContentMsg content = new ContentMsg();
		content.filmmid = filmmid;
		content.sid = sid;
		content.playTime = "0";
		content.videoType = "dianbo";
		content.filmName = filmName;
		return content;
	}
}
