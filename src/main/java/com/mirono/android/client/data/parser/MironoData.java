/*
 * Builds and parses the XML strings exchanged between a controller client and a TV. Each builder
 * collects root attributes and child elements as NameValuePair lists and passes them to CommonXml
 * to get one message. Its _MultiTerminal twin then puts that string in the Body of an outer
 * Message. Commands are addressed by targetName through generateRcMsgInfo, and TV responses by
 * targetClietIP through generateRsMsgInfo. The static mIp and mHid, set only by the two-argument
 * constructor, reach messages through setCommonAttr, so all instances share them. Parsers make a
 * new parser object per call, and the multi-terminal ones unwrap the outer envelope and parse its
 * Body again.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;

import com.mirono.android.client.data.generate.CommonXml;
import com.mirono.android.client.data.generate.controller.LoginResultXml;
import com.mirono.android.client.data.model.AboutMirono;
import com.mirono.android.client.data.model.AppInfo;
import com.mirono.android.client.data.model.Category;
import com.mirono.android.client.data.model.FeedBackType;
import com.mirono.android.client.data.model.HelpMirono;
import com.mirono.android.client.data.model.HotWords;
import com.mirono.android.client.data.model.LefeiDetail;
import com.mirono.android.client.data.model.LefeiSearchResult;
import com.mirono.android.client.data.model.LoginInfo;
import com.mirono.android.client.data.model.LoginResult;
import com.mirono.android.client.data.model.PlayRecords;
import com.mirono.android.client.data.model.PlayResume;
import com.mirono.android.client.data.model.RegisterInfo;
import com.mirono.android.client.data.model.RelatedVideos;
import com.mirono.android.client.data.model.Retrieve;
import com.mirono.android.client.data.model.SearchResult;
import com.mirono.android.client.data.model.UrlInfo;
import com.mirono.android.client.data.model.VideoDetail;
import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.controller.ControllerMsg;
import com.mirono.android.client.data.model.controller.DeviceInfoMsg;
import com.mirono.android.client.data.model.controller.DeviceUserInfoMsg;
import com.mirono.android.client.data.model.controller.LoginMsg;
import com.mirono.android.client.data.model.controller.LoginResultMsg;
import com.mirono.android.client.data.model.controller.OnlineStateInfo;
import com.mirono.android.client.data.model.controller.PlayVideoInfoMsg;
import com.mirono.android.client.data.model.controller.ResponseMsg;
import com.mirono.android.client.data.model.controller.TvAppListInfoMsg;
import com.mirono.android.client.data.model.fee.ProductSet;
import com.mirono.android.client.data.model.fullsearch.MovieResource;
import com.mirono.android.client.data.model.push.PushedMessage;
import com.mirono.android.client.data.model.transscreen.ContentMsg;
import com.mirono.android.client.data.parser.controller.ControllerMsgParser;
import com.mirono.android.client.data.parser.controller.DeviceInfoParser;
import com.mirono.android.client.data.parser.controller.DeviceUserInfoParser;
import com.mirono.android.client.data.parser.controller.LoginMsgParser;
import com.mirono.android.client.data.parser.controller.LoginResultMsgParser;
import com.mirono.android.client.data.parser.controller.ResponseMsgParser;
import com.mirono.android.client.data.parser.controller.TvAppListInfoParser;
import com.mirono.android.client.data.parser.controller.TvPlayingVideoInfoParser;
import com.mirono.android.client.data.parser.fee.ProductFeeParser;
import com.mirono.android.client.data.parser.push.PushedMessageParser;
import com.mirono.android.client.data.parser.transscreen.ContentListParser;
import com.mirono.android.client.data.parser.transscreen.ContentMsgParser;
import com.mirono.android.client.util.log.Logger;
import com.mirono.android.client.util.string.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MironoData {
	private static final String TAG = "MironoData";
	/**
	 * Lazily created shared instance. Nothing in this class resets it, so whichever GetInstance
	 * overload runs first decides which constructor built it.
	 */
	private static MironoData instance = null;
	/**
	 * These public model fields are plain mutable slots with no locking or checks. Values stored
	 * on the singleton are visible to every caller that holds that same instance.
	 */
	public Category startVideoCategories = null;
	public Category category = null;
	public VideoDetail videoDetail = null;
	public LefeiDetail lefeiDetail = null;
	public SearchResult searchResult = null;
	public LefeiSearchResult lefeiSearchResult = null;
	public RelatedVideos relatedVideos = null;
	public HotWords hotWords = null;
	public PlayResume playResume = null;
	public PlayRecords playRecords = null;
	public Retrieve retrieve = null;
	public AppInfo appInfo = null;
	public AboutMirono aboutMirono = null;
	public FeedBackType feedBackType;

	/**
	 * In milliseconds. These fields are static and mutable, so a change applies to every user of
	 * the class.
	 */
	public static int connTimeOutTime = 30 * 1000;
	public static int readTimeOutTime = 30 * 1000;

	/**
	 * mIp and mHid are static even though the constructor assigns them. Constructing any MironoData
	 * therefore replaces the ip and hid emitted by every instance, the singleton included. mIp is
	 * also the address the _MultiTerminal response builders hand to generateRsMsgInfo.
	 */
	private static String mIp = null;
	private static String mHid = null;

	/**
	 * Passing null or an empty string for ip or hid makes setCommonAttr leave that attribute out
	 * of every message built afterwards, by any instance.
	 */
	public MironoData(String ip, String hid) {
		mIp = ip;
		mHid = hid;
	}

	/**
	 * Leaves mIp and mHid untouched. An instance made this way emits whatever ip and hid an
	 * earlier two-argument construction stored, or none if there was no such construction.
	 */
	public MironoData() {

	}

	/**
	 * The arguments are used only when no instance exists yet. If GetInstance() ran first, a later
	 * GetInstance("a", "b") returns that earlier instance, and mIp and mHid keep their previous
	 * values.
	 */
	public static MironoData GetInstance(String ip, String hid) {
		if (instance == null) {
			instance = new MironoData(ip, hid);
		}
		return instance;
	}

	/**
	 * Creates the singleton with the no-argument constructor when none exists, so the ip and hid
	 * it emits depend on any earlier two-argument construction.
	 */
	public static MironoData GetInstance() {
		if (instance == null) {
			instance = new MironoData();
		}
		return instance;
	}

	private void setCommonAttr(List<NameValuePair> rootAttrs) {
		if (mIp != null && mIp.length() > 0) {
			rootAttrs.add(new BasicNameValuePair("ip", mIp));
		}
		if (mHid != null && mHid.length() > 0) {
			rootAttrs.add(new BasicNameValuePair("hid", mHid));
		}
	}

	/**
	 * Shared body for the four arrow-key builders. For "MoveUp" with both statics set, the
	 * attribute order is type=Rc_Move, value=MoveUp, ip, hid. The message has no child elements
	 * because null is passed as the node list.
	 */
	public String generateDirectonKeyInfo(String value) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_Move"));
		rootAttrs.add(new BasicNameValuePair("value", value));
		setCommonAttr(rootAttrs);
		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateDirectonKeyInfoUp() {
		return generateDirectonKeyInfo("MoveUp");
	}

	/**
	 * Builds the plain arrow message first, then nests that whole XML string as the Body of an
	 * outer Message. The outer Message has the fixed system target as its targetName. The Down,
	 * Left and Right twins below follow the same two steps.
	 */
	public String generateDirectonKeyInfoUp_MultiTerminal() {

		String info = generateDirectonKeyInfo("MoveUp");
		info = generateRcMsgInfo(info, "com.vurc.system");

		return info;

	}

	public String generateDirectonKeyInfoDown() {
		return generateDirectonKeyInfo("MoveDown");
	}

	public String generateDirectonKeyInfoDown_MultiTerminal() {

		String info = generateDirectonKeyInfo("MoveDown");
		info = generateRcMsgInfo(info, "com.vurc.system");

		return info;

	}

	public String generateDirectonKeyInfoLeft() {
		return generateDirectonKeyInfo("MoveLeft");
	}

	public String generateDirectonKeyInfoLeft_MultiTerminal() {
		String info = generateDirectonKeyInfo("MoveLeft");
		info = generateRcMsgInfo(info, "com.vurc.system");
		return info;
	}

	public String generateDirectonKeyInfoRight() {
		return generateDirectonKeyInfo("MoveRight");
	}

	public String generateDirectonKeyInfoRight_MultiTerminal() {
		String info = generateDirectonKeyInfo("MoveRight");
		info = generateRcMsgInfo(info, "com.vurc.system");
		return info;
	}

	/**
	 * Same shape as the arrow builder, but with type Rc_Navigation. The Enter and Back helpers
	 * differ only in the value string passed in.
	 */
	public String generateEnterOrBackInfo(String value) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_Navigation"));
		rootAttrs.add(new BasicNameValuePair("value", value));
		setCommonAttr(rootAttrs);

		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateEnterOrBackInfoEnter() {
		return generateEnterOrBackInfo("Enter");
	}

	/**
	 * The navigation twins address the fixed system target instead of taking a target name from
	 * the caller.
	 */
	public String generateEnterOrBackInfoEnter_MultiTerminal() {

		String info = generateEnterOrBackInfo("Enter");
		info = generateRcMsgInfo(info, "com.vurc.system");

		return info;
	}

	public String generateEnterOrBackInfoBack() {
		return generateEnterOrBackInfo("Back");
	}

	public String generateEnterOrBackInfoBack_MultiTerminal() {

		String info = generateEnterOrBackInfo("Back");
		info = generateRcMsgInfo(info, "com.vurc.system");

		return info;
	}

	/**
	 * The int is written in decimal with Integer.toString, so 5 becomes "5" and -3 becomes "-3".
	 * No range check is made here.
	 */
	public String generateVolumnControlInfo(int value) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_VolumeControl"));
		rootAttrs.add(new BasicNameValuePair("value", Integer.toString(value)));
		setCommonAttr(rootAttrs);

		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * Unlike the key and navigation wrappers, which hard-code the system target, this wrapper and
	 * the playback, page and request wrappers below take the target name from the caller.
	 */
	public String generateVolumnControlInfo_MultiTerminal(int value,
			String targerName) {

		String info = generateVolumnControlInfo(value);
		info = generateRcMsgInfo(info, targerName);

		return info;
	}

	/**
	 * The Play, Pause and Stop helpers below pass fixed value strings. Any other string given here
	 * is sent unchanged.
	 */
	public String generatePlayControlInfo(String value) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_PlayControl"));
		rootAttrs.add(new BasicNameValuePair("value", value));
		setCommonAttr(rootAttrs);

		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generatePlayControlInfoPlay() {
		return generatePlayControlInfo("Play");
	}

	/**
	 * Nests the Play message under the caller's targetName. The Pause and Stop twins differ only
	 * in the inner value.
	 */
	public String generatePlayControlInfoPlay_MultiTerminal(String targetName) {
		String info = generatePlayControlInfo("Play");
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	public String generatePlayControlInfoPause() {
		return generatePlayControlInfo("Pause");
	}

	public String generatePlayControlInfoPause_MultiTerminal(String targetName) {
		String info = generatePlayControlInfo("Pause");
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	public String generatePlayControlInfoStop() {
		return generatePlayControlInfo("Stop");
	}

	public String generatePlayControlInfoStop_MultiTerminal(String targetName) {
		String info = generatePlayControlInfo("Stop");
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * Carries a single int as the value attribute, formatted in decimal with no bounds check, for
	 * example 120 becomes "120".
	 */
	public String generatePlayProgressControlInfo(int value) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_PlayProgressControl"));
		rootAttrs.add(new BasicNameValuePair("value", Integer.toString(value)));
		setCommonAttr(rootAttrs);

		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generatePlayProgressControlInfo_MultiTerminal(int value,
			String targetName) {
		String info = generatePlayProgressControlInfo(value);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * The search text goes into a Body child element rather than a value attribute. The root holds
	 * only type plus the common ip and hid.
	 */
	public String generateSearchWordInfo(String searchKey) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_SearchWord"));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", searchKey));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateSearchWordInfo_MultiTerminal(String searchKey,
			String targetName) {
		String info = generateSearchWordInfo(searchKey);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * Page movement uses the generic value attribute. The four helpers below fix it to FirstPage,
	 * LastPage, PageUp or PageDown, and any other string passes through as given.
	 */
	public String generatePageIndexChangedInfo(String value) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_PageIndexChanged"));
		rootAttrs.add(new BasicNameValuePair("value", value));
		setCommonAttr(rootAttrs);

		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generatePageIndexChangedInfo_MultiTerminal(String value,
			String targetName) {
		String info = generatePageIndexChangedInfo(value);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	public String generatePageIndexChangedInfoFirstPage() {
		return generatePageIndexChangedInfo("FirstPage");
	}

	public String generatePageIndexChangedInfoFirstPage_MultiTerminal(
			String targetName) {
		String info = generatePageIndexChangedInfo("FirstPage");
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	public String generatePageIndexChangedInfoLastPage() {
		return generatePageIndexChangedInfo("LastPage");
	}

	public String generatePageIndexChangedInfoLastPage_MultiTerminal(
			String targetName) {
		String info = generatePageIndexChangedInfo("LastPage");
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	public String generatePageIndexChangedInfoPageUp() {
		return generatePageIndexChangedInfo("PageUp");
	}

	public String generatePageIndexChangedInfoPageUp_MultiTerminal(
			String targetName) {
		String info = generatePageIndexChangedInfo("PageUp");
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	public String generatePageIndexChangedInfoPageDown() {
		return generatePageIndexChangedInfo("PageDown");
	}

	public String generatePageIndexChangedInfoPageDown_MultiTerminal(
			String targetName) {
		String info = generatePageIndexChangedInfo("PageDown");
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * Carries no parameters beyond type and the common attributes, so the message is a bare
	 * request.
	 */
	public String generateRequestCategoryArrayInfo() {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_RequestCategoryArray"));
		setCommonAttr(rootAttrs);

		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateRequestCategoryArrayInfo_MultiTerminal(
			String targetName) {
		String info = generateRequestCategoryArrayInfo();
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * 
	 * 类别显示拼接
	 * 
	 * @param categoryId
	 *            类别id
	 * @param pageIndex
	 *            起始页
	 * @param pageSize
	 *            页大小
	 * @param requestSubCategory
	 *            是否请求子类别
	 * @return
	 */
	public String generateRequestCategoryInfo(String categoryId, int pageIndex,
			int pageSize, boolean requestSubCategory) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_RequestCategory"));
		setCommonAttr(rootAttrs);

		// Category attributes are appended after setCommonAttr. For ("12", 1, 20, true) with only
		// ip set, the order is type, ip, categoryId=12, pageIndex=1, pageSize=20,
		// requestSubCategory=true, and Boolean.toString gives the lowercase "true".
		rootAttrs.add(new BasicNameValuePair("categoryId", categoryId));
		rootAttrs.add(new BasicNameValuePair("pageIndex", Integer
				.toString(pageIndex)));
		rootAttrs.add(new BasicNameValuePair("pageSize", Integer
				.toString(pageSize)));
		rootAttrs.add(new BasicNameValuePair("requestSubCategory", Boolean
				.toString(requestSubCategory)));

		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateRequestCategoryInfo_MultiTerminal(String categoryId,
			int pageIndex, int pageSize, boolean requestSubCategory,
			String targetName) {
		String info = generateRequestCategoryInfo(categoryId, pageIndex,
				pageSize, requestSubCategory);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * Paging values follow the common attributes. An empty Body child element is always included,
	 * unlike the bare request builders above.
	 */
	public String generateRequestFavoriteInfo(int pageIndex, int pageSize) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_RequestFavorite"));
		setCommonAttr(rootAttrs);

		rootAttrs.add(new BasicNameValuePair("pageIndex", Integer
				.toString(pageIndex)));
		rootAttrs.add(new BasicNameValuePair("pageSize", Integer
				.toString(pageSize)));

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateRequestFavoriteInfo_MultiTerminal(int pageIndex,
			int pageSize, String targetName) {
		String info = generateRequestFavoriteInfo(pageIndex, pageSize);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * Here categoryId and parentCategoryId are ints, while generateRequestCategoryInfo takes the
	 * id as a String. categoryUrl is added last, after the four numeric attributes.
	 */
	public String generateRequestCategoryVideoInfo(String categoryUrl,
			int categoryId, int parentCategoryId, int pageIndex, int pageSize) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_RequestCategoryVideo"));
		setCommonAttr(rootAttrs);

		rootAttrs.add(new BasicNameValuePair("categoryId", Integer
				.toString(categoryId)));
		rootAttrs.add(new BasicNameValuePair("parentCategoryId", Integer
				.toString(parentCategoryId)));
		rootAttrs.add(new BasicNameValuePair("pageIndex", Integer
				.toString(pageIndex)));
		rootAttrs.add(new BasicNameValuePair("pageSize", Integer
				.toString(pageSize)));
		rootAttrs.add(new BasicNameValuePair("categoryUrl", categoryUrl));

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateRequestCategoryVideoInfo_MultiTerminal(
			String categoryUrl, int categoryId, int parentCategoryId,
			int pageIndex, int pageSize, String targetName) {

		String info = generateRequestCategoryVideoInfo(categoryUrl, categoryId,
				parentCategoryId, pageIndex, pageSize);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * Same layout as the favorites request (paging attributes plus an empty Body), differing only
	 * in the type string.
	 */
	public String generateRequestPlayRecordInfo(int pageIndex, int pageSize) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_RequestPlayRecord"));
		setCommonAttr(rootAttrs);

		rootAttrs.add(new BasicNameValuePair("pageIndex", Integer
				.toString(pageIndex)));
		rootAttrs.add(new BasicNameValuePair("pageSize", Integer
				.toString(pageSize)));

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateRequestPlayRecordInfo_MultiTerminal(int pageIndex,
			int pageSize, String targetName) {
		String info = generateRequestPlayRecordInfo(pageIndex, pageSize);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * The video id goes in the value attribute, added after ip and hid, and the message also
	 * carries an empty Body element.
	 */
	public String generateJumpToVideoDetailInfo(String videoId) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_JumpToVideoDetail"));
		setCommonAttr(rootAttrs);

		rootAttrs.add(new BasicNameValuePair("value", videoId));

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateJumpToVideoDetailInfo_MultiTerminal(String videoId,
			String targetName) {
		String info = generateJumpToVideoDetailInfo(videoId);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * Same layout as the jump-to-detail message, with the video id to remove in value and an empty
	 * Body.
	 */
	public String generateRemoveFavoriteInfo(String videoId) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_RemoveFavorite"));
		setCommonAttr(rootAttrs);

		rootAttrs.add(new BasicNameValuePair("value", videoId));

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateRemoveFavoriteInfo_MultiTerminal(String videoId,
			String targetName) {
		String info = generateRemoveFavoriteInfo(videoId);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * value is set explicitly to an empty string, so the attribute is present but blank, alongside
	 * an empty Body.
	 */
	public String generateRemoveAllFavoriteInfo() {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_RemoveAllFavorite"));
		setCommonAttr(rootAttrs);

		rootAttrs.add(new BasicNameValuePair("value", ""));

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateRemoveAllFavoriteInfo_MultiTerminal(String targetName) {
		String info = generateRemoveAllFavoriteInfo();
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * Mirrors the favorite removal builder for play records, with the id in value.
	 */
	public String generateRemovePlayRecordInfo(String videoId) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_RemovePlayRecord"));
		setCommonAttr(rootAttrs);

		rootAttrs.add(new BasicNameValuePair("value", videoId));

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateRemovePlayRecordInfo_MultiTerminal(String videoId,
			String targetName) {
		String info = generateRemovePlayRecordInfo(videoId);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * Like the remove-all favorites builder, it sends a blank value attribute and an empty Body.
	 */
	public String generateRemoveAllPlayRecordInfo() {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_RemoveAllPlayRecord"));
		setCommonAttr(rootAttrs);

		rootAttrs.add(new BasicNameValuePair("value", ""));

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateRemoveAllPlayRecordInfo_MultiTerminal(
			String targetName) {
		String info = generateRemoveAllPlayRecordInfo();
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * Here value precedes the common ip and hid because setCommonAttr runs last. The message has
	 * no child elements.
	 */
	public String generatePlayVideoInfo(String videoid) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_PlayVideo"));
		rootAttrs.add(new BasicNameValuePair("value", videoid));
		setCommonAttr(rootAttrs);

		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generatePlayVideoInfo_MultiTerminal(String videoid,
			String targetName) {
		String info = generatePlayVideoInfo(videoid);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * A bare message with only the type and common attributes.
	 */
	public String generateShareInfo() {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_Share"));
		setCommonAttr(rootAttrs);

		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateShareInfo_MultiTerminal(String targetName) {
		String info = generateShareInfo();
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * Both ints are written as decimal strings. For (30, 600) the attributes are currentPostion=30
	 * then totalProgress=600, followed by ip and hid if set.
	 */
	public String generateProgressInfo(int currentPostion, int totalProgress) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_Progress"));
		rootAttrs.add(new BasicNameValuePair("currentPostion", Integer
				.toString(currentPostion)));
		rootAttrs.add(new BasicNameValuePair("totalProgress", Integer
				.toString(totalProgress)));
		setCommonAttr(rootAttrs);

		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateProgressInfo_MultiTerminal(int currentPostion,
			int totalProgress, String targetName) {
		String info = generateProgressInfo(currentPostion, totalProgress);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * Core TV response builder. It does not call setCommonAttr, so responses carry no ip or hid.
	 * msg becomes the Body text and value tells which kind of response it is. Most response
	 * helpers below pass an XML string built by another builder as msg.
	 */
	public String generateResponseMsgInfo(String msg, String value) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "TV_Response"));
		rootAttrs.add(new BasicNameValuePair("value", value));

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", msg));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateResponseMsgInfoCategory(String msg) {
		return generateResponseMsgInfo(msg, "categoryInfo");
	}

	/**
	 * Routes the response by client IP using the static mIp. If mIp is still null,
	 * generateRsMsgInfo writes an empty targetClietIP. The other response wrappers that pass mIp
	 * behave the same way.
	 */
	public String generateResponseMsgInfoCategory_MultiTerminal(String msg) {
		String info = generateResponseMsgInfoCategory(msg);
		info = generateRsMsgInfo(info, mIp);
		return info;
	}

	/**
	 * The caller's string becomes the response value and the Body is empty, so the response kind
	 * is chosen entirely by the argument.
	 */
	public String generateResponseMsgInfoSystemExitsOrEnter(String exitsOrEnter) {
		return generateResponseMsgInfo("", exitsOrEnter);
	}

	/**
	 * Unlike generateResponseMsgInfoSystemExitsOrEnter, the value is fixed to systemExits and the
	 * caller's text becomes the Body.
	 */
	public String generateResponseMsgInfoSystemExits_MultiTerminal(String msg) {
		String info = generateResponseMsgInfo(msg, "systemExits");
		info = generateRsMsgInfo(info, mIp);
		return info;
	}

	public String generateResponseMsgInfoWeiBo(String msg) {
		return generateResponseMsgInfo(msg, "weiboInfo");
	}

	public String generateResponseMsgInfoWeiBo_MultiTerminal(String msg) {
		String info = generateResponseMsgInfoWeiBo(msg);
		info = generateRsMsgInfo(info, mIp);
		return info;
	}

	public String generateResponseMsgInfoVideoInfo(String msg) {
		return generateResponseMsgInfo(msg, "videoInfo");
	}

	public String generateResponseMsgInfoVideoInfo_MultiTerminal(String msg) {
		String info = generateResponseMsgInfoVideoInfo(msg);
		info = generateRsMsgInfo(info, mIp);
		return info;
	}

	public String generateResponseMsgInfoProgressInfo(String msg) {
		return generateResponseMsgInfo(msg, "progressInfo");
	}

	public String generateResponseMsgInfoProgressInfo_MultiTerminal(String msg) {
		String info = generateResponseMsgInfoProgressInfo(msg);
		info = generateRsMsgInfo(info, mIp);
		return info;
	}

	/**
	 * The three overloads nest a Device XML string from the matching generateDeviceInfo overload
	 * inside a TV_Response whose value is deviceInfo.
	 */
	public String generateResponseMsgInfoDeviceInfo(String ip, String id,
			String name, String clientType) {
		String msg = generateDeviceInfo(ip, id, name, clientType);
		return generateResponseMsgInfo(msg, "deviceInfo");
	}

	public String generateResponseMsgInfoDeviceInfo(String ip, String id,
			String name, String clientType, String uid) {
		String msg = generateDeviceInfo(ip, id, name, clientType, uid);
		return generateResponseMsgInfo(msg, "deviceInfo");
	}

	public String generateResponseMsgInfoDeviceInfo(String ip, String id,
			String name, String clientType, String uid, String hid, String oemid) {
		String msg = generateDeviceInfo(ip, id, name, clientType, uid, hid,
				oemid);
		return generateResponseMsgInfo(msg, "deviceInfo");
	}

	/**
	 * Only the four-argument device response has a multi-terminal twin. It wraps that response for
	 * the client at mIp.
	 */
	public String generateResponseMsgInfoDeviceInfo_MultiTerminal(String ip,
			String id, String name, String clientType) {
		String info = generateResponseMsgInfoDeviceInfo(ip, id, name,
				clientType);
		info = generateRsMsgInfo(info, mIp);
		return info;
	}

	public String generateResponseMsgInfoTvFavoriteInfo(String msg) {
		return generateResponseMsgInfo(msg, "TV_Favorite");
	}

	public String generateResponseMsgInfoTvFavoriteInfo_MultiTerminal(String msg) {
		String info = generateResponseMsgInfoTvFavoriteInfo(msg);
		info = generateRsMsgInfo(info, mIp);
		return info;
	}

	public String generateResponseMsgInfoCategoryVideo(String msg) {
		return generateResponseMsgInfo(msg, "CategoryVideo");
	}

	public String generateResponseMsgInfoCategoryVideo_MultiTerminal(String msg) {
		String info = generateResponseMsgInfoCategoryVideo(msg);
		info = generateRsMsgInfo(info, mIp);
		return info;
	}

	public String generateResponseMsgInfoPlayRecord(String msg) {
		return generateResponseMsgInfo(msg, "PlayRecord");
	}

	public String generateResponseMsgInfoPlayRecord_MultiTerminal(String msg) {
		String info = generateResponseMsgInfoPlayRecord(msg);
		info = generateRsMsgInfo(info, mIp);
		return info;
	}

	public String generateResponseMsgInfoLoginInfo(String msg) {
		return generateResponseMsgInfo(msg, "LoginResult");
	}

	public String generateResponseMsgInfoLoginInfo_MultiTerminal(String msg) {
		String info = generateResponseMsgInfoLoginInfo(msg);
		info = generateRsMsgInfo(info, mIp);
		return info;
	}

	/**
	 * Bare request built with type and common attributes only.
	 */
	public String generateRequestDeviceInfo() {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_RequestDeviceInfo"));
		setCommonAttr(rootAttrs);

		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * Wraps the device request for the fixed system target. The wrapped string is logged here as
	 * well as inside generateRcMsgInfo.
	 */
	public String generateRequestDeviceInfo_MultiTerminal() {
		String info = generateRequestDeviceInfo();
		info = generateRcMsgInfo(info, "com.vurc.system");
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + info);
		return info;
	}

	/**
	 * 
	 * 生成设备信息xml
	 * 
	 * @param ip
	 *            ip
	 * @param id
	 *            设备ID
	 * @param name
	 *            设备名称
	 * @param clientType
	 *            客户端类型
	 * @return
	 */
	public String generateDeviceInfo(String ip, String id, String name,
			String clientType) {
		// The ip argument is added before setCommonAttr runs. When mIp is also set, the list holds
		// two ip pairs, the argument first. How the repeat is written is up to CommonXml. The
		// device name becomes a child element, not an attribute.
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "TV"));
		rootAttrs.add(new BasicNameValuePair("id", id));
		rootAttrs.add(new BasicNameValuePair("ip", ip));
		rootAttrs.add(new BasicNameValuePair("clientType", clientType));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("name", name));

		String xmlStr = CommonXml.common("Device", rootAttrs, nodes, true);
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * Same as the four-argument form with uid appended after clientType. The same two-ip situation
	 * arises when mIp is set.
	 */
	public String generateDeviceInfo(String ip, String id, String name,
			String clientType, String uid) {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "TV"));
		rootAttrs.add(new BasicNameValuePair("id", id));
		rootAttrs.add(new BasicNameValuePair("ip", ip));
		rootAttrs.add(new BasicNameValuePair("clientType", clientType));
		rootAttrs.add(new BasicNameValuePair("uid", uid));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("name", name));

		String xmlStr = CommonXml.common("Device", rootAttrs, nodes, true);
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * 
	 * 生成设备信息xml
	 * 
	 * @param ip
	 *            TV端ip
	 * @param id
	 *            设备id
	 * @param name
	 *            设备名称
	 * @param clientType
	 *            设备类型
	 * @param uid
	 *            用户id
	 * @param hid
	 * @param oemid
	 * @return
	 */
	public String generateDeviceInfo(String ip, String id, String name,
			String clientType, String uid, String hid, String oemid) {
		// hid is added from the argument and oemid is placed before it. When the statics are set,
		// setCommonAttr can append a second ip and a second hid after them.
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "TV"));
		rootAttrs.add(new BasicNameValuePair("id", id));
		rootAttrs.add(new BasicNameValuePair("ip", ip));
		rootAttrs.add(new BasicNameValuePair("clientType", clientType));
		rootAttrs.add(new BasicNameValuePair("uid", uid));
		rootAttrs.add(new BasicNameValuePair("oemid", oemid));
		rootAttrs.add(new BasicNameValuePair("hid", hid));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("name", name));

		String xmlStr = CommonXml.common("Device", rootAttrs, nodes, true);
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * value is written as given and an empty Body is added. The result is meant to be nested in a
	 * playStatus response.
	 */
	public String generatePlayerStatus(String value) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "TV_Player"));
		rootAttrs.add(new BasicNameValuePair("value", value));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateResponsePlayerStatus(String msg) {
		return generateResponseMsgInfo(msg, "playStatus");
	}

	/**
	 * Three layers are nested here: the TV_Player message becomes the Body of a TV_Response with
	 * value playStatus. That response in turn becomes the Body of a Message addressed by
	 * targetClietIP set to mIp.
	 */
	public String generateResponsePlayerStatus_MultiTerminal(String value) {
		String info = generatePlayerStatus(value);
		info = generateResponsePlayerStatus(info);
		info = generateRsMsgInfo(info, mIp);
		return info;
	}

	/**
	 * The ip argument is added before the common attributes, so when mIp is set the list can hold
	 * two ip pairs with the caller's first.
	 */
	public String generatePlayerProgress(String ip, String value) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "TV_PlayerProgress"));
		rootAttrs.add(new BasicNameValuePair("value", value));
		rootAttrs.add(new BasicNameValuePair("ip", ip));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * Unlike the controller-side wrappers, this uses generateRsMsgInfo, so routing is by the
	 * static mIp rather than a target name.
	 */
	public String generatePlayerProgress_MultiTerminal(String ip, String value) {
		String info = generatePlayerProgress(ip, value);
		info = generateRsMsgInfo(info, mIp);
		return info;
	}

	/**
	 * Same layout as the player progress message, including the possible second ip pair, with type
	 * TV_PlayerVolume.
	 */
	public String generatePlayerVolume(String ip, String value) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "TV_PlayerVolume"));
		rootAttrs.add(new BasicNameValuePair("value", value));
		rootAttrs.add(new BasicNameValuePair("ip", ip));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generatePlayerVolume_MultiTerminal(String ip, String value) {
		String info = generatePlayerVolume(ip, value);
		info = generateRsMsgInfo(info, mIp);
		return info;
	}

	/**
	 * categoryId is written twice, as value and as categoryId. The common ip and hid are not added
	 * here, unlike most controller commands.
	 */
	public String generateJumpToCategoryInfo(String parentCategoryId,
			String categoryId) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_JumpToCategory"));
		rootAttrs.add(new BasicNameValuePair("value", categoryId));
		rootAttrs.add(new BasicNameValuePair("parentCategoryId",
				parentCategoryId));
		rootAttrs.add(new BasicNameValuePair("categoryId", categoryId));
		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateJumpToCategoryInfo_MultiTerminal(
			String parentCategoryId, String categoryId, String targetName) {

		String info = generateJumpToCategoryInfo(parentCategoryId, categoryId);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * Sends value as an explicit empty string and has no child elements.
	 */
	public String generateRequestVideoDetailInfo() {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_RequestVideoDetail"));
		rootAttrs.add(new BasicNameValuePair("value", ""));
		setCommonAttr(rootAttrs);

		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateRequestVideoDetailInfo_MultiTerminal(String targetName) {
		String info = generateRequestVideoDetailInfo();
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * An empty Body is included, and the common attributes follow type.
	 */
	public String generateSystemExitsInfo() {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_SystemExits"));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * The exit notice is routed by client IP (mIp) through generateRsMsgInfo, not by target name
	 * like the other Rc_ commands.
	 */
	public String generateSystemExitsInfo_MultiTerminal() {
		String info = generateSystemExitsInfo();
		info = generateRsMsgInfo(info, mIp);
		return info;
	}

	/**
	 * 
	 * 生成登陆结果xml
	 * 
	 * @param resultCode
	 *            登陆结果代码
	 * @param resultText
	 *            登陆结果描述
	 * @param infoMap
	 *            用户详细信息
	 * @return String
	 */
	public String generateLoginResultInfo(String resultCode, String resultText,
			Map<String, String> infoMap) {
		// Delegates all layout to LoginResultXml. Nothing from mIp or mHid is added here.
		return LoginResultXml.generateLoginResultStr(resultCode, resultText,
				infoMap, true);
	}

	/**
	 * loginInfo, typically the LoginInfo XML from generateLoginMsgInfo, is carried as Body text
	 * inside the request message.
	 */
	public String generateRequestLoginMsgInfo(String loginInfo) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_RequestLogin"));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", loginInfo));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateRequestLoginMsgInfo_MultiTerminal(String loginInfo,
			String targetName) {
		String info = generateRequestLoginMsgInfo(loginInfo);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * The root element is LoginInfo rather than Message. The credentials go in UserName and
	 * Password child elements in that order, with ip and hid as attributes.
	 */
	public String generateLoginMsgInfo(String userName, String password) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "userNamePassword"));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("UserName", userName));
		nodes.add(new BasicNameValuePair("Password", password));

		// 含密码，不写日志
		String xmlStr = CommonXml.common("LoginInfo", rootAttrs, nodes, true);

		return xmlStr;
	}

	/**
	 * The LoginInfo XML is nested directly under the caller's target, without an Rc_RequestLogin
	 * wrapper between them.
	 */
	public String generateLoginMsgInfo_MultiTerminal(String userName,
			String password, String targetName) {

		String info = generateLoginMsgInfo(userName, password);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * The key string is sent as given in value, with an empty Body.
	 */
	public String generateSendKeyCodeInfo(String key) {

		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_SendKeyCode"));
		rootAttrs.add(new BasicNameValuePair("value", key));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateSendKeyCodeInfo_MultiTerminal(String key) {

		String info = generateSendKeyCodeInfo(key);
		info = generateRcMsgInfo(info, "com.vurc.system");

		return info;
	}

	/**
	 * The caller's body is wrapped as is under the fixed keyboard target. No inner typed Message
	 * is built here.
	 */
	public String generateSendInputInfo_MultiTerminal(String body) {

		String info = generateRcMsgInfo(body, "keyboard.vurc.action");
		return info;
	}

	/**
	 * Bare toggle message: type, common attributes and an empty Body.
	 */
	public String generateMuteInfo() {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_Mute"));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateMuteInfo_MultiTerminal() {
		String info = generateMuteInfo();
		info = generateRcMsgInfo(info, "com.vurc.system");
		return info;
	}

	/**
	 * Coordinates are written with Float.toString, so 12.5f becomes "12.5" and 100f becomes
	 * "100.0". The screen size ints follow. This layout is shared by the Down and Up builders
	 * below.
	 */
	public String generateSendPointerCoordInfo(float coordX, float coordY,
			int screenX, int screenY) {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_SendPointerCoordInfo"));
		rootAttrs.add(new BasicNameValuePair("coordX", Float.toString(coordX)));
		rootAttrs.add(new BasicNameValuePair("coordY", Float.toString(coordY)));
		rootAttrs.add(new BasicNameValuePair("screenX", Integer
				.toString(screenX)));
		rootAttrs.add(new BasicNameValuePair("screenY", Integer
				.toString(screenY)));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateSendPointerCoordInfo_MultiTerminal(float coordX,
			float coordY, int screenX, int screenY) {
		String info = generateSendPointerCoordInfo(coordX, coordY, screenX,
				screenY);
		info = generateRcMsgInfo(info, "com.vurc.system");
		return info;
	}

	/**
	 * Identical attribute set to the coordinate message, with only the type differing.
	 */
	public String generateSendPointerDownInfo(float coordX, float coordY,
			int screenX, int screenY) {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_SendPointerDownInfo"));
		rootAttrs.add(new BasicNameValuePair("coordX", Float.toString(coordX)));
		rootAttrs.add(new BasicNameValuePair("coordY", Float.toString(coordY)));
		rootAttrs.add(new BasicNameValuePair("screenX", Integer
				.toString(screenX)));
		rootAttrs.add(new BasicNameValuePair("screenY", Integer
				.toString(screenY)));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateSendPointerDownInfo_MultiTerminal(float coordX,
			float coordY, int screenX, int screenY) {
		String info = generateSendPointerDownInfo(coordX, coordY, screenX,
				screenY);
		info = generateRcMsgInfo(info, "com.vurc.system");
		return info;
	}

	/**
	 * Completes the down, move, up set. The attributes match the other two pointer messages.
	 */
	public String generateSendPointerUpInfo(float coordX, float coordY,
			int screenX, int screenY) {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_SendPointerUpInfo"));
		rootAttrs.add(new BasicNameValuePair("coordX", Float.toString(coordX)));
		rootAttrs.add(new BasicNameValuePair("coordY", Float.toString(coordY)));
		rootAttrs.add(new BasicNameValuePair("screenX", Integer
				.toString(screenX)));
		rootAttrs.add(new BasicNameValuePair("screenY", Integer
				.toString(screenY)));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateSendPointerUpInfo_MultiTerminal(float coordX,
			float coordY, int screenX, int screenY) {

		String info = generateSendPointerUpInfo(coordX, coordY, screenX,
				screenY);
		info = generateRcMsgInfo(info, "com.vurc.system");
		return info;
	}

	/**
	 * Carries relative offsets instead of absolute coordinates, again with Float.toString, so
	 * -4.0f becomes "-4.0". The screen size follows.
	 */
	public String generateSendPointerOffsetInfo(float offsetX, float offsetY,
			int screenX, int screenY) {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs
				.add(new BasicNameValuePair("type", "Rc_SendPointerOffsetInfo"));
		rootAttrs.add(new BasicNameValuePair("offsetX", Float
				.toString(offsetX)));
		rootAttrs.add(new BasicNameValuePair("offsetY", Float
				.toString(offsetY)));
		rootAttrs.add(new BasicNameValuePair("screenX", Integer
				.toString(screenX)));
		rootAttrs.add(new BasicNameValuePair("screenY", Integer
				.toString(screenY)));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateSendPointerOffsetInfo_MultiTerminal(float offsetX,
			float offsetY, int screenX, int screenY) {

		String info = generateSendPointerOffsetInfo(offsetX, offsetY, screenX,
				screenY);
		info = generateRcMsgInfo(info, "com.vurc.system");
		return info;
	}

	/**
	 * Two-pointer form. Offsets for pointer 0 come before pointer 1, then the screen size, all as
	 * attributes, with an empty Body.
	 */
	public String generateSendMultiTouchOffsetInfo(float offsetX0,
			float offsetY0, float offsetX1, float offsetY1, int screenX,
			int screenY) {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type",
				"Rc_SendMultiTouchOffsetInfo"));
		rootAttrs.add(new BasicNameValuePair("offsetX0", Float
				.toString(offsetX0)));
		rootAttrs.add(new BasicNameValuePair("offsetY0", Float
				.toString(offsetY0)));
		rootAttrs.add(new BasicNameValuePair("offsetX1", Float
				.toString(offsetX1)));
		rootAttrs.add(new BasicNameValuePair("offsetY1", Float
				.toString(offsetY1)));
		rootAttrs.add(new BasicNameValuePair("screenX", Integer
				.toString(screenX)));
		rootAttrs.add(new BasicNameValuePair("screenY", Integer
				.toString(screenY)));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateSendMultiTouchOffsetInfo_MultiTerminal(
			float offsetX0, float offsetY0, float offsetX1, float offsetY1,
			int screenX, int screenY) {

		String info = generateSendMultiTouchOffsetInfo(offsetX0, offsetY0,
				offsetX1, offsetY1, screenX, screenY);
		info = generateRcMsgInfo(info, "com.vurc.system");
		return info;
	}

	/**
	 * Absolute positions for two pointers, ordered coordX0, coordY0, coordX1, coordY1, then
	 * screenX and screenY.
	 */
	public String generateSendMultiTouchDownInfo(float coordX0, float coordY0,
			float coordX1, float coordY1, int screenX, int screenY) {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs
				.add(new BasicNameValuePair("type", "Rc_SendMultiTouchDownInfo"));
		rootAttrs
				.add(new BasicNameValuePair("coordX0", Float.toString(coordX0)));
		rootAttrs
				.add(new BasicNameValuePair("coordY0", Float.toString(coordY0)));
		rootAttrs
				.add(new BasicNameValuePair("coordX1", Float.toString(coordX1)));
		rootAttrs
				.add(new BasicNameValuePair("coordY1", Float.toString(coordY1)));
		rootAttrs.add(new BasicNameValuePair("screenX", Integer
				.toString(screenX)));
		rootAttrs.add(new BasicNameValuePair("screenY", Integer
				.toString(screenY)));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateSendMultiTouchDownInfo_MultiTerminal(float coordX0,
			float coordY0, float coordX1, float coordY1, int screenX,
			int screenY) {
		String info = generateSendMultiTouchDownInfo(coordX0, coordY0, coordX1,
				coordY1, screenX, screenY);
		info = generateRcMsgInfo(info, "com.vurc.system");
		return info;
	}

	/**
	 * Same attribute layout as the two-pointer down message, with a different type.
	 */
	public String generateSendMultiTouchUpInfo(float coordX0, float coordY0,
			float coordX1, float coordY1, int screenX, int screenY) {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_SendMultiTouchUpInfo"));
		rootAttrs
				.add(new BasicNameValuePair("coordX0", Float.toString(coordX0)));
		rootAttrs
				.add(new BasicNameValuePair("coordY0", Float.toString(coordY0)));
		rootAttrs
				.add(new BasicNameValuePair("coordX1", Float.toString(coordX1)));
		rootAttrs
				.add(new BasicNameValuePair("coordY1", Float.toString(coordY1)));
		rootAttrs.add(new BasicNameValuePair("screenX", Integer
				.toString(screenX)));
		rootAttrs.add(new BasicNameValuePair("screenY", Integer
				.toString(screenY)));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", ""));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateSendMultiTouchUpInfo_MultiTerminal(float coordX0,
			float coordY0, float coordX1, float coordY1, int screenX,
			int screenY) {
		String info = generateSendMultiTouchUpInfo(coordX0, coordY0, coordX1,
				coordY1, screenX, screenY);
		info = generateRcMsgInfo(info, "com.vurc.system");
		return info;
	}

	/**
	 * 生成会话开关结果的响应消息，发送给所有终端
	 * 
	 * @param openOrClose
	 * @return
	 */
	public String generateResponseMsgInfoMironoIMInfo_MultiTerminal(
			String openOrClose) {
		// Builds a response with an empty Body and the argument as value, then addresses it to the
		// literal "all" instead of a client IP.
		return generateRsMsgInfo(generateResponseMsgInfo("", openOrClose), "all");
	}

	/**
	 * 将控制台下发给TV端的内容解析为ControllerMsg
	 * 
	 * @param str
	 *            需要解析的内容，一般为xml
	 * @return ControllerMsg
	 */
	public ControllerMsg ParserControllerMsg(String str) {
		// The string is turned into a stream and parsed into a ControllerMsg.
		InputStream is = StringUtil.convertStrToInputStream(str);
		ControllerMsg msg = new ControllerMsgParser().parserMsgByStream(is);
		// When no type was parsed, the raw input and the parsed object are logged to help trace
		// malformed messages. The message is still returned.
		if (msg.type == null) {
			Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML\ufffd\u05b7\ufffd\ufffd\ufffd" + str);
			Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML" + msg.toString());
		}
		// Closes the stream built above. A close failure is printed and does not change the
		// returned message.
		try {
			if (is != null) {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return msg;
	}

	/**
	 * 将多终端控制发给TV端的内容解析为ControllerMsg
	 * 
	 * @param str
	 *            需要解析的内容，一般为xml
	 * @return ControllerMsg
	 */
	public ControllerMsg ParserControllerMsg_MultiTerminal(String str) {

		// Two-pass parse. The outer envelope yields targerName and a Body string, and that Body is
		// parsed again as the real command.
		InputStream is = StringUtil.convertStrToInputStream(str);
		ControllerMsg controllerMsg = new ControllerMsgParser()
				.parserMsgByStream(is);
		is = StringUtil.convertStrToInputStream(controllerMsg.body);
		ControllerMsg msg = new ControllerMsgParser().parserMsgByStream(is);
		// The inner message does not carry the target, so it is copied from the outer envelope.
		// Without this step callers would see the target missing.
		msg.targerName = controllerMsg.targerName;
		if (msg.type == null) {
			Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML\ufffd\u05b7\ufffd\ufffd\ufffd" + str);
			Logger
					.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML"
							+ controllerMsg.toString());
		}
		return msg;
	}

	/**
	 * 将TV端返回给控制台的内容解析为ResponseMsg
	 * 
	 * @param str
	 *            需要解析的内容，一般为xml
	 * @return ResponseMsg
	 */
	public ResponseMsg ParserResponseMsg(String str) {
		// Parses a TV response from a string. The result's toString is logged before returning.
		InputStream is = StringUtil.convertStrToInputStream(str);
		ResponseMsg msg = new ResponseMsgParser().parserMsgByStream(is);
		Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML" + msg.toString());
		return msg;
	}

	/**
	 * Parses a single Content element, as built by generateSendContent, into a ContentMsg.
	 */
	public ContentMsg ParserContentMsg(String str) {
		InputStream is = StringUtil.convertStrToInputStream(str);
		ContentMsg msg = new ContentMsgParser().parseByStream(is);
		Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML" + msg.toString());
		return msg;
	}

	/**
	 * 将TV端返回给控制台的内容（InputStream）解析为ResponseMsg
	 * 
	 * @param is
	 * @return ResponseMsg
	 */
	public ResponseMsg ParserResponseMsg(InputStream is) {
		// Stream overload. The stream is not closed here, so the caller keeps ownership of it.
		ResponseMsg msg = new ResponseMsgParser().parserMsgByStream(is);
		Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML" + msg.toString());
		return msg;
	}

	/**
	 * 将TV端返回的设备信息解析为DeviceInfo
	 * 
	 * @param str
	 *            需要解析的内容，一般为xml
	 * @return DeviceInfoMsg
	 */
	public DeviceInfoMsg ParserDeviceInfo(String str) {
		// Parses a Device XML string, such as one from generateDeviceInfo, into a DeviceInfoMsg.
		InputStream is = StringUtil.convertStrToInputStream(str);
		DeviceInfoMsg msg = new DeviceInfoParser().parseByStream(is);
		Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML" + msg.toString());
		return msg;
	}

	/**
	 * Same steps as ParserDeviceInfo.
	 */
	public DeviceInfoMsg ParserDeviceInfo_(String str) {
		InputStream is = StringUtil.convertStrToInputStream(str);
		DeviceInfoMsg msg = new DeviceInfoParser().parseByStream(is);
		Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML" + msg.toString());
		return msg;
	}

	/**
	 * 控制台登陆信息的解析
	 * 
	 * @param str
	 */
	public LoginMsg ParserLoginMsg(String str) {
		// Parses LoginInfo XML, the shape generateLoginMsgInfo produces, into a LoginMsg.
		InputStream is = StringUtil.convertStrToInputStream(str);
		LoginMsg msg = new LoginMsgParser().parserMsgByStream(is);
		Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML" + msg.toString());
		return msg;
	}

	/**
	 * Uses the same CategoryParser call as ParseCategory(String, Context). Only the method name
	 * differs.
	 */
	public Category ParseStartVideoCategories(String xmlUrl, Context context) {
		CategoryParser parser = new CategoryParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	public Category ParseStartVideoCategories(File file) {

		CategoryParser parser = new CategoryParser();
		return parser.ParseFile(file);

	}

	/**
	 * Same body as ParseStartVideoCategories(File).
	 */
	@Deprecated
	public Category ParseStartVideoCategoriesFile(File file) {

		CategoryParser parser = new CategoryParser();
		return parser.ParseFile(file);

	}

	/**
	 * Each Parse method below creates a fresh parser, so no parse state carries over between
	 * calls.
	 */
	public Category ParseCategory(String xmlUrl, Context context) {
		CategoryParser parser = new CategoryParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	/**
	 * 
	 * @param file
	 *            要解析的文件
	 * @return Category
	 */
	public Category ParseCategory(File file) {
		CategoryParser parser = new CategoryParser();
		return parser.ParseFile(file);

	}

	/**
	 * Stream form of the category parse, using the parser's ParseByStream entry.
	 */
	public Category ParseCategory(InputStream in) {
		CategoryParser parser = new CategoryParser();
		return parser.ParseByStream(in);
	}

	/**
	 * Same body as ParseCategory(File).
	 */
	@Deprecated
	public Category ParseCategoryFile(File file) {

		CategoryParser parser = new CategoryParser();
		return parser.ParseFile(file);

	}

	/**
	 * 
	 * @param file
	 *            要解析的文件
	 * @return VideoDetail
	 */
	public VideoDetail ParseVideoDetail(File file) {

		// Delegates file parsing to a new VideoDetailParser.
		VideoDetailParser parser = new VideoDetailParser();
		return parser.ParseFile(file);

	}

	/**
	 * 
	 * @param str
	 *            要解析的xml
	 * @return VideoDetail
	 */
	public VideoDetail ParseVideoDetailByStr(String str) {

		// Converts the string to a stream and uses the parser's pull-based entry. The stream is
		// handed over and not closed here.
		InputStream is = StringUtil.convertStrToInputStream(str);
		VideoDetailParser parser = new VideoDetailParser();
		return parser.ParseInputStreamByPull(is);

	}

	public VideoDetail ParseVideoDetail(String xmlUrl, Context context) {

		VideoDetailParser parser = new VideoDetailParser();
		return parser.ParseUrl(xmlUrl, context);

	}

	/**
	 * Same body as ParseVideoDetail(File).
	 */
	@Deprecated
	public VideoDetail ParseVideoDetailFile(File file) {

		VideoDetailParser parser = new VideoDetailParser();
		return parser.ParseFile(file);

	}

	/**
	 * Fetches and parses login info through the parser's URL entry, which takes a Context.
	 */
	public LoginInfo Parse3ScreenLoginInfo(String xmlUrl, Context context) {
		LoginInfoParser parser = new LoginInfoParser();
		return parser.ParseUrl(xmlUrl, context);

	}

	/**
	 * Registration counterpart of Parse3ScreenLoginInfo, using a separate parser class.
	 */
	public RegisterInfo Parse3ScreenRegisgerInfo(String xmlUrl, Context context) {
		RegisgerInfoParser parser = new RegisgerInfoParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	/**
	 * 
	 * @param in
	 *            要解析的输入流
	 * @return VideoDetail
	 */
	public VideoDetail ParseVideoDetail(InputStream in) {
		// Stream overload that calls the parser's ParseUrl method with the InputStream argument.
		VideoDetailParser parser = new VideoDetailParser();
		return parser.ParseUrl(in);
	}

	/**
	 * Play record parsing offers URL, file and stream entries, each with its own parser instance.
	 */
	public PlayRecords ParsePlayRecords(String xmlUrl, Context context) {

		PlayRecordsParser parser = new PlayRecordsParser();
		return parser.ParseUrl(xmlUrl, context);

	}

	public PlayRecords ParsePlayRecords(File file) {
		PlayRecordsParser parser = new PlayRecordsParser();
		return parser.ParseFile(file);

	}

	public PlayRecords ParsePlayRecords(InputStream in) {

		PlayRecordsParser parser = new PlayRecordsParser();
		return parser.ParseByStream(in);
	}

	/**
	 * Same body as ParsePlayRecords(File).
	 */
	@Deprecated
	public PlayRecords ParsePlayRecordsFile(File file) {
		PlayRecordsParser parser = new PlayRecordsParser();
		return parser.ParseFile(file);

	}

	/**
	 * URL and file forms for this detail type, each creating its own parser.
	 */
	public LefeiDetail ParseLefeiDetail(String xmlUrl, Context context) {
		LefeiDetailParser parser = new LefeiDetailParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	public LefeiDetail ParseLefeiDetail(File file) {
		LefeiDetailParser parser = new LefeiDetailParser();
		return parser.ParseFile(file);
	}

	/**
	 * 搜索结果解析入口
	 * 
	 * @param xmlUrl
	 * @param context
	 * @return
	 */
	public SearchResult ParseSearchResult(String xmlUrl, Context context) {
		// URL form of the search result parse. The file forms follow.
		SearchResultParser parser = new SearchResultParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	public SearchResult ParseSearchResult(File file) {
		SearchResultParser parser = new SearchResultParser();
		return parser.ParseFile(file);
	}

	/**
	 * Same body as ParseSearchResult(File).
	 */
	@Deprecated
	public SearchResult ParseSearchResultFile(File file) {

		SearchResultParser parser = new SearchResultParser();
		return parser.ParseFile(file);

	}

	/**
	 * URL and file forms for this second search result type.
	 */
	public LefeiSearchResult ParseLefeiSearchResult(String xmlUrl,
			Context context) {
		LefeiSearchResultParser parser = new LefeiSearchResultParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	public LefeiSearchResult ParseLefeiSearchResult(File file) {
		LefeiSearchResultParser parser = new LefeiSearchResultParser();
		return parser.ParseFile(file);
	}

	/**
	 * 相关视频解析入口
	 * 
	 * @param xmlUrl
	 * @param context
	 * @return
	 */
	public RelatedVideos ParseRelatedVideos(String xmlUrl, Context context) {
		// URL form of the related-videos parse. The file forms follow.
		RelatedVideosParser parser = new RelatedVideosParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	public RelatedVideos ParseRelatedVideos(File file) {
		RelatedVideosParser parser = new RelatedVideosParser();
		return parser.ParseFile(file);
	}

	/**
	 * Same body as ParseRelatedVideos(File).
	 */
	@Deprecated
	public RelatedVideos ParseRelatedVideosFile(File file) {

		RelatedVideosParser parser = new RelatedVideosParser();
		return parser.ParseFile(file);

	}

	/**
	 * 热门词解析
	 * 
	 * @param xmlUrl
	 * @param context
	 * @return
	 */
	public HotWords ParseHotWords(String xmlUrl, Context context) {
		// URL form of the hot-word parse. The file forms follow.
		HotWordsParser parser = new HotWordsParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	public HotWords ParseHotWords(File file) {
		HotWordsParser parser = new HotWordsParser();
		return parser.ParseFile(file);
	}

	/**
	 * Same body as ParseHotWords(File).
	 */
	@Deprecated
	public HotWords ParseHotWordsFile(File file) {

		HotWordsParser parser = new HotWordsParser();
		return parser.ParseFile(file);

	}

	/**
	 * URL and file forms for play resume data, plus a deprecated duplicate of the file form.
	 */
	public PlayResume ParsePlayResume(String xmlUrl, Context context) {
		PlayResumeParser parser = new PlayResumeParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	public PlayResume ParsePlayResume(File file) {
		PlayResumeParser parser = new PlayResumeParser();
		return parser.ParseFile(file);
	}

	@Deprecated
	public PlayResume ParsePlayResumeFile(File file) {

		PlayResumeParser parser = new PlayResumeParser();
		return parser.ParseFile(file);

	}

	/**
	 * URL and file forms for retrieve data.
	 */
	public Retrieve ParseRetrieve(String xmlUrl, Context context) {
		RetrieveParser parser = new RetrieveParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	public Retrieve ParseRetrieve(File file) {
		RetrieveParser parser = new RetrieveParser();
		return parser.ParseFile(file);
	}

	/**
	 * @param xmlUrl
	 * @return
	 */
	public AppInfo ParseAppInfo(String xmlUrl) {
		// Unlike most URL parsers here, this one takes no Context.
		AppInfoParser parser = new AppInfoParser();
		return parser.ParseUrl(xmlUrl);
	}

	public AppInfo ParseAppInfo(File file) {
		AppInfoParser parser = new AppInfoParser();
		return parser.ParseFile(file);
	}

	/**
	 * 关于Voole的xml解析
	 * 
	 * @param xmlUrl
	 * @param context
	 * @return
	 */
	public AboutMirono ParseAboutMirono(String xmlUrl, Context context) {
		// URL form for the about data. The file and stream forms follow.
		AboutMironoParser parser = new AboutMironoParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	public AboutMirono ParseAboutMirono(File file) {
		AboutMironoParser parser = new AboutMironoParser();
		return parser.ParseFile(file);
	}

	/**
	 * The stream form uses the parser's pull-based entry, named ParseInByPull.
	 */
	public AboutMirono ParseAboutMirono(InputStream in) {
		AboutMironoParser parser = new AboutMironoParser();
		return parser.ParseInByPull(in);
	}

	/**
	 * 帮助中心的解析
	 * 
	 * @param xmlUrl
	 * @param context
	 * @return
	 */
	public HelpMirono ParseHelpMirono(String xmlUrl, Context context) {
		// Same three entries (URL, file and pull-based stream) as the about parser above.
		HelpMironoParser parser = new HelpMironoParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	public HelpMirono ParseHelpMirono(File file) {
		HelpMironoParser parser = new HelpMironoParser();
		return parser.ParseFile(file);
	}

	public HelpMirono ParseHelpMirono(InputStream in) {
		HelpMironoParser parser = new HelpMironoParser();
		return parser.ParseInByPull(in);
	}

	/**
	 * 通用的返回结果
	 * 
	 * @param file
	 * @return
	 */
	public DataResult ParseDataResult(File file) {
		// Generic result parse. The file, URL and stream overloads each use a fresh
		// DataResultParser.
		DataResultParser parser = new DataResultParser();
		return parser.ParseFile(file);
	}

	public DataResult ParseDataResult(String xmlUrl, Context context) {
		DataResultParser parser = new DataResultParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	public DataResult ParseDataResult(InputStream in) {
		DataResultParser parser = new DataResultParser();
		return parser.ParseInputStreamByPull(in);
	}

	/**
	 * 反馈问题类型
	 * 
	 * @param xmlUrl
	 * @param context
	 * @return
	 */
	public FeedBackType ParseFeedBackType(String xmlUrl, Context context) {
		// Both feedback entries use the pull-based parser methods, and both take a Context.
		FeedBackTypeParser parser = new FeedBackTypeParser();
		return parser.ParseUrlByPull(xmlUrl, context);
	}

	public FeedBackType ParseFeedBackType(InputStream in, Context context) {
		FeedBackTypeParser parser = new FeedBackTypeParser();
		return parser.ParseInByPull(in, context);
	}

	/**
	 * File and URL forms for URL info data.
	 */
	public UrlInfo ParseUrlInfo(File file) {
		UrlInfoParser parser = new UrlInfoParser();
		return parser.ParseFile(file);
	}

	public UrlInfo ParseUrlInfo(String xmlUrl, Context context) {
		UrlInfoParser parser = new UrlInfoParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	/**
	 * URL-based login result, unlike ParserLoginResultMsg, which parses a string already received.
	 */
	public LoginResult ParserLoginResult(String xmlUrl, Context context) {
		LoginResultParser parser = new LoginResultParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	/**
	 * Parses a login result message string, the kind generateLoginResultInfo produces, into a
	 * LoginResultMsg.
	 */
	public LoginResultMsg ParserLoginResultMsg(String str) {
		InputStream is = StringUtil.convertStrToInputStream(str);
		LoginResultMsg msg = new LoginResultMsgParser().parseByStream(is);
		Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML" + msg.toString());
		return msg;
	}

	/**
	 * Three-argument version. It builds the content with an empty videoType and nests it under the
	 * caller's target.
	 */
	public String generateSendContent2TV_MultiTerminal(String filmmid,
			String sid, String playTime, String targetName) {

		String info = generateSendContent2TV(filmmid, sid, playTime);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	public String generateGetContentFromTV_MultiTerminal(String targetName) {

		String info = generateGetContentFromTV();
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * Bare request with only a type. setCommonAttr is not called, so no ip or hid is sent.
	 */
	public String generateGetContentFromTV() {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "getContentFromTV"));

		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * The Content element is built as a full XML string and placed as Body text of the
	 * sendContent2TV message. The receiver therefore has to parse the Body a second time.
	 * videoType is sent as an empty string.
	 */
	public String generateSendContent2TV(String filmmid, String sid,
			String playTime) {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "sendContent2TV"));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		String param = generateSendContent(filmmid, sid, playTime, "", true);
		nodes.add(new BasicNameValuePair("Body", param));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * Same as the three-argument form, but the caller's videoType replaces the empty default.
	 */
	public String generateSendContent2TV(String filmmid, String sid,
			String playTime, String videoType) {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "sendContent2TV"));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		String param = generateSendContent(filmmid, sid, playTime, videoType,
				true);
		nodes.add(new BasicNameValuePair("Body", param));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * Content attributes are ordered sid, filmmid, playTime, videoType. The header flag picks
	 * CommonXml.common when true and CommonXml.commonNoHead when false.
	 */
	private String generateSendContent(String filmmid, String sid,
			String playTime, String videoType, boolean header) {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("sid", sid));
		rootAttrs.add(new BasicNameValuePair("filmmid", filmmid));
		rootAttrs.add(new BasicNameValuePair("playTime", playTime));
		rootAttrs.add(new BasicNameValuePair("videoType", videoType));

		String xmlStr = null;
		if (header) {
			xmlStr = CommonXml.common("Content", rootAttrs, null, true);
		} else {
			xmlStr = CommonXml.commonNoHead("Content", rootAttrs, null, true);
		}
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * 生成<Message targetName="targetName"><Body>msg</Body></Message>
	 * 
	 * @param msg
	 * @param targetName
	 * @return
	 */
	public String generateRcMsgInfo(String msg, String targetName) {

		// Every controller-side _MultiTerminal wrapper ends here. A null targetName is passed on
		// unchanged, unlike the IP variant below.
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("targetName", targetName));

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", msg));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateRsMsgInfo(String msg, String targetClietIP) {
		// A null IP becomes an empty string, so responses built before mIp is set still get a
		// blank targetClietIP attribute.
		if (targetClietIP == null) {
			targetClietIP = "";
		}
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("targetClietIP", targetClietIP));

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", msg));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);

		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * Full-search movie resources, parsed from a URL with a fresh parser.
	 */
	public MovieResource ParseMovieResource(String xmlUrl, Context context) {
		MovieResourceParser parser = new MovieResourceParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	/**
	 * Fee product set, parsed from a URL.
	 */
	public ProductSet ParseProductSet(String xmlUrl, Context context) {
		ProductFeeParser parser = new ProductFeeParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	/**
	 * Pushed message, parsed from a URL.
	 */
	public PushedMessage ParsePushedMessage(String xmlUrl, Context context) {
		PushedMessageParser parser = new PushedMessageParser();
		return parser.ParseUrl(xmlUrl, context);
	}

	/**
	 * Online state, read from a stream via pull parsing. The stream is not closed here.
	 */
	public OnlineStateInfo ParseOnlineStateInfo(InputStream in) {
		OnlineStateInfoParser parser = new OnlineStateInfoParser();
		return parser.ParseInputStreamByPull(in);
	}

	/**
	 * Nests the device-user request under the caller's target.
	 */
	public String generateDeviceUserInfoFromTV_MultiTerminal(String targetName) {
		String info = generateDeviceUserInfoFromTV();
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * Bare request for the TV's user binding data, carrying only type and common attributes.
	 */
	public String generateDeviceUserInfoFromTV() {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_RequestDeviceUserInfo"));
		setCommonAttr(rootAttrs);
		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * Device-list requests go to the fixed system target, not a caller-chosen one.
	 */
	public String generateTvDeviceListInfoFromTV_MultiTerminal() {
		String info = generateTvDeviceListInfoFromTV();
		info = generateRcMsgInfo(info, "com.vurc.system");
		return info;
	}

	/**
	 * Bare request for the TV's installed app list.
	 */
	public String generateTvDeviceListInfoFromTV() {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_RequestTvDeviceList"));
		setCommonAttr(rootAttrs);
		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateResponseMsgInfoTvDeviceListInfo(String db,
			String live, String desktop, String clientType, String info) {

		// Nests the Device XML of app list data in a TV_Response with value tvAppListInfo.
		String msg = generateTvDeviceListInfo(db, live, desktop, clientType,
				info);
		return generateResponseMsgInfo(msg, "tvAppListInfo");
	}

	/**
	 * 生成TV端安装软件信息
	 * 
	 * @param db
	 * @param live
	 * @param desktop
	 * @param clientType
	 *            客户端类型
	 * @param info
	 *            安装列表
	 * @return
	 */
	public String generateTvDeviceListInfo(String db, String live,
			String desktop, String clientType, String info) {

		// Each string argument that is null is replaced by an empty string, so every attribute and
		// the info element are always present. ip and hid are appended after clientType when set.
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "TV"));
		rootAttrs.add(new BasicNameValuePair("db", db == null ? "" : db));
		rootAttrs.add(new BasicNameValuePair("live", live == null ? "" : live));
		rootAttrs.add(new BasicNameValuePair("desktop", desktop == null ? ""
				: desktop));
		rootAttrs.add(new BasicNameValuePair("clientType",
				clientType == null ? "" : clientType));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("info", info == null ? "" : info));

		String xmlStr = CommonXml.common("Device", rootAttrs, nodes, true);
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * Nests the playing-info request under the caller's target.
	 */
	public String generateTVPlayingVideoInfoFromTV_MultiTerminal(
			String targetName) {
		String info = generateTVPlayingVideoInfoFromTV();
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * Bare request for what the TV is playing.
	 */
	public String generateTVPlayingVideoInfoFromTV() {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "Rc_RequestTvPlayingInfo"));
		setCommonAttr(rootAttrs);
		String xmlStr = CommonXml.common("Message", rootAttrs, null, true);
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * Builds the Device XML of user data and nests it in a deviceUserInfo response.
	 */
	public String generateResponseMsgInfoDeviceUserInfo(String uid,
			String oemid, String spid, String epgid, String hid,
			String clientType, String info) {
		String msg = generateDeviceUserInfo(uid, oemid, spid, epgid, hid,
				clientType, info);
		return generateResponseMsgInfo(msg, "deviceUserInfo");
	}

	/**
	 * Same Device XML as the user info response. Only the value is different, deviceUnbindInfo.
	 */
	public String generateResponseMsgInfoUnBindInfo(String uid, String oemid,
			String spid, String epgid, String hid, String clientType,
			String info) {
		String msg = generateDeviceUserInfo(uid, oemid, spid, epgid, hid,
				clientType, info);
		return generateResponseMsgInfo(msg, "deviceUnbindInfo");
	}

	/**
	 * 生成TV用户信息
	 * 
	 * @param uid
	 * @param oemid
	 * @param spid
	 * @param epgid
	 * @param hid
	 * @param clientType
	 * @param info
	 * @return
	 */
	public String generateDeviceUserInfo(String uid, String oemid,
			String spid, String epgid, String hid, String clientType,
			String info) {

		// Only clientType and info are replaced by empty strings when null. uid, oemid, spid,
		// epgid and hid are passed as given. The explicit hid can sit beside a second hid from
		// setCommonAttr.
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "TV"));
		rootAttrs.add(new BasicNameValuePair("uid", uid));
		rootAttrs.add(new BasicNameValuePair("oemid", oemid));
		rootAttrs.add(new BasicNameValuePair("spid", spid));
		rootAttrs.add(new BasicNameValuePair("epgid", epgid));
		rootAttrs.add(new BasicNameValuePair("hid", hid));
		rootAttrs.add(new BasicNameValuePair("clientType",
				clientType == null ? "" : clientType));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("info", info == null ? "" : info));

		String xmlStr = CommonXml.common("Device", rootAttrs, nodes, true);
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	public String generateResponseMsgInfoTVPlayingVideoInfo(String mid,
			String sid, String filmName, String playingType,
			String currentIndex, String info, String fromWhere,
			String clientType, String columnCode, String dataUrl,
			List<ContentMsg> contentMsgList, String tvId) {
		// The caller's info argument is overwritten by the built ContentList XML, so whatever was
		// passed as info is not sent.
		String contentListXml = generateSendContentList(contentMsgList);
		info = contentListXml;
		boolean isCyclePlayVideo = false;
		// Cycle play is flagged for any list with at least one item. Here a one-item list gives
		// cyclePlay=1, while generateReuestPlayVideoByTv_MultiTerminal needs two or more items.
		if (!(contentMsgList == null || contentMsgList.size() <= 0)) {
			isCyclePlayVideo = true;
		}
		String msg = generateTVPlayingVideoInfo(mid, sid, filmName, playingType,
				currentIndex, info, fromWhere, clientType, columnCode, dataUrl,
				tvId, isCyclePlayVideo);
		return generateResponseMsgInfo(msg, "tvPlayingVideoInfo");
	}

	/**
	 * Stop, close, start and received responses share this shape. info, columnCode and dataUrl are
	 * null, which generateTVPlayingVideoInfo turns into empty strings, and cyclePlay is 0.
	 */
	public String generateResponseMsgInfoTVStopPlayVideoInfo(String mid,
			String sid, String filmName, String playingType,
			String currentIndex, String fromWhere, String clientType,
			String tvId) {
		String msg = generateTVPlayingVideoInfo(mid, sid, filmName, playingType,
				currentIndex, null, fromWhere, clientType, null, null, tvId, false);
		return generateResponseMsgInfo(msg, "tvStopPlayVideoInfo");
	}

	/**
	 * Same Device XML as the stop response, with value tvClosePlayerInfo.
	 */
	public String generateResponseMsgInfoTVClosePlayerInfo(String mid,
			String sid, String filmName, String playingType,
			String currentIndex, String fromWhere, String clientType,
			String tvId) {
		String msg = generateTVPlayingVideoInfo(mid, sid, filmName, playingType,
				currentIndex, null, fromWhere, clientType, null, null, tvId, false);
		return generateResponseMsgInfo(msg, "tvClosePlayerInfo");
	}

	/**
	 * Same Device XML as the stop response, with value tvStartPlayVideoInfo.
	 */
	public String generateResponseMsgInfoTVStartPlayVideoInfo(String mid,
			String sid, String filmName, String playingType,
			String currentIndex, String fromWhere, String clientType,
			String tvId) {
		String msg = generateTVPlayingVideoInfo(mid, sid, filmName, playingType,
				currentIndex, null, fromWhere, clientType, null, null, tvId, false);
		return generateResponseMsgInfo(msg, "tvStartPlayVideoInfo");
	}

	/**
	 * Same Device XML as the stop response, with value tvReceivedMobieInfo.
	 */
	public String generateResponseMsgReceivedMobieInfo(String mid,
			String sid, String filmName, String playingType,
			String currentIndex, String fromWhere, String clientType,
			String tvId) {
		String msg = generateTVPlayingVideoInfo(mid, sid, filmName, playingType,
				currentIndex, null, fromWhere, clientType, null, null, tvId, false);
		return generateResponseMsgInfo(msg, "tvReceivedMobieInfo");
	}

	/**
	 * 生成TV端点播视频信息
	 * 
	 * @param mid
	 * @param sid
	 * @param filmName
	 *            (视频名称)
	 * @param playingType
	 *            (播放类型)
	 * @param currentIndex
	 *            (视频集数)
	 * @param info
	 *            (视频列表)
	 * @param fromWhere
	 *            (播放来源)
	 * @param clientType
	 *            (客户端类型)
	 * @param columnCode
	 *            (栏目标识)
	 * @param dataUrl
	 * @param tvId
	 * @param isCyclePlayVideo
	 *            (是否循环播放视频)
	 * @return
	 */

	public String generateTVPlayingVideoInfo(String mid, String sid,
			String filmName, String playingType, String currentIndex,
			String info, String fromWhere, String clientType,
			String columnCode, String dataUrl, String tvId, boolean isCyclePlayVideo) {

		// Every string argument that is null becomes an empty string, so the attribute set and the
		// four child elements are always present. mid, sid and tvId come first, then playing
		// details.
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "TV"));
		rootAttrs.add(new BasicNameValuePair("mid", mid == null ? "" : mid));
		rootAttrs.add(new BasicNameValuePair("sid", sid == null ? "" : sid));
		rootAttrs.add(new BasicNameValuePair("tvId", tvId == null ? "" : tvId));
		rootAttrs.add(new BasicNameValuePair("playingType",
				playingType == null ? "" : playingType));
		rootAttrs.add(new BasicNameValuePair("currentIndex",
				currentIndex == null ? "" : currentIndex));
		rootAttrs.add(new BasicNameValuePair("fromWhere",
				fromWhere == null ? "" : fromWhere));
		rootAttrs.add(new BasicNameValuePair("clientType",
				clientType == null ? "" : clientType));
		// The boolean is written as "1" or "0", not as "true" or "false" the way
		// requestSubCategory is.
		if (isCyclePlayVideo) {
			rootAttrs.add(new BasicNameValuePair("cyclePlay", "1"));
		} else {
			rootAttrs.add(new BasicNameValuePair("cyclePlay", "0"));
		}
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("filmName", filmName == null ? ""
				: filmName));
		nodes.add(new BasicNameValuePair("columnCode",
				columnCode == null ? "" : columnCode));
		nodes.add(new BasicNameValuePair("dataUrl", dataUrl == null ? ""
				: dataUrl));
		nodes.add(new BasicNameValuePair("info", info == null ? "" : info));

		String xmlStr = CommonXml.common("Device", rootAttrs, nodes, true);
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * Unwraps a TV_Response. Its Body holds the Device XML from generateDeviceUserInfo, which is
	 * parsed into user data.
	 */
	public DeviceUserInfoMsg ParserDeviceUserInfo(String str) {
		ResponseMsg responseMsg = ParserResponseMsg(str);
		InputStream is = StringUtil.convertStrToInputStream(responseMsg.body);
		DeviceUserInfoMsg msg = new DeviceUserInfoParser().parseByStream(is);
		Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML" + msg.toString());
		return msg;
	}

	/**
	 * Runs the two-pass multi-terminal parse. The parsed command carries the target copied from
	 * the envelope.
	 */
	public ControllerMsg ParserRequestDeviceUserInfo(String str) {
		ControllerMsg controllerMsg = ParserControllerMsg_MultiTerminal(str);
		return controllerMsg;
	}

	/**
	 * Parses the outer response, then parses its Body as the Device XML built by
	 * generateTVPlayingVideoInfo.
	 */
	public PlayVideoInfoMsg ParserTvPlayingVideoInfo(String str) {
		ResponseMsg responseMsg = ParserResponseMsg(str);
		InputStream is = StringUtil.convertStrToInputStream(responseMsg.body);
		PlayVideoInfoMsg msg = new TvPlayingVideoInfoParser()
				.parseByStream(is);
		Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML" + msg.toString());
		return msg;
	}

	/**
	 * 消息的解析
	 * 
	 * @param str
	 *            ResponseMsg的xml
	 * @return
	 */
	public PlayVideoInfoMsg ParserTvStopPlayVideoInfo(String str) {
		// Delegates to ParserTvPlayingVideoInfo because the stop response uses the same Device
		// layout. The result is logged a second time here.
		PlayVideoInfoMsg msg = ParserTvPlayingVideoInfo(str);
		Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML" + msg.toString());
		return msg;
	}

	/**
	 * Same delegation as the stop variant. The close response shares the layout.
	 */
	public PlayVideoInfoMsg ParserTvClosePlayerInfo(String str) {
		PlayVideoInfoMsg msg = ParserTvPlayingVideoInfo(str);
		Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML" + msg.toString());
		return msg;
	}

	/**
	 * Same delegation. The start response shares the layout.
	 */
	public PlayVideoInfoMsg ParserTvStartPlayVideoInfo(String str) {
		PlayVideoInfoMsg msg = ParserTvPlayingVideoInfo(str);
		Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML" + msg.toString());
		return msg;
	}

	/**
	 * Same delegation. The received response shares the layout.
	 */
	public PlayVideoInfoMsg ParserTvReceivedInfo(String str) {
		PlayVideoInfoMsg msg = ParserTvPlayingVideoInfo(str);
		Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML" + msg.toString());
		return msg;
	}

	/**
	 * Reverses the three layers built by generateReuestPlayVideoByTv_MultiTerminal. The two-pass
	 * parse removes the target envelope and reads the sendContent2TV message. Its Body, the Device
	 * XML, is then parsed into playing video info.
	 */
	public PlayVideoInfoMsg ParserPlayVideoByTvInfo(String str) {
		ControllerMsg controllerMsg = ParserControllerMsg_MultiTerminal(str);
		InputStream is = StringUtil.convertStrToInputStream(controllerMsg.body);
		PlayVideoInfoMsg msg = new TvPlayingVideoInfoParser()
				.parseByStream(is);
		Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML" + msg.toString());
		return msg;
	}

	/**
	 * Parses Device XML of the app list, as built by generateTvDeviceListInfo.
	 */
	public TvAppListInfoMsg ParserTvAppListInfoMsg(String str) {
		InputStream is = StringUtil.convertStrToInputStream(str);
		TvAppListInfoMsg msg = new TvAppListInfoParser().parseByStream(is);
		Logger.debug(TAG, "\ufffd\ufffd\ufffd\ufffdXML" + msg.toString());
		return msg;
	}

	/**
	 * Returns null when StringUtil.isNotNull rejects str.
	 */
	public List<ContentMsg> ParserContentList(String str,
			boolean isOnlyParseContent) {
		// With the flag set, str must already be ContentList XML. Otherwise it is treated as a
		// multi-terminal envelope whose Body holds the list.
		if (isOnlyParseContent) {
			if (StringUtil.isNotNull(str)) {
				InputStream is = StringUtil.convertStrToInputStream(str);
				List<ContentMsg> l = new ContentListParser()
						.parseByStream(is);
				return l;
			}
		} else {
			if (StringUtil.isNotNull(str)) {
				// Uses the singleton from GetInstance rather than this instance. If none exists
				// yet, one is created with the no-argument constructor.
				ControllerMsg controllerMsg = GetInstance()
						.ParserControllerMsg_MultiTerminal(str);
				InputStream is = StringUtil
						.convertStrToInputStream(controllerMsg.body);
				List<ContentMsg> l = new ContentListParser()
						.parseByStream(is);
				return l;
			}
		}
		return null;
	}

	/************ generate ************/

	/**
	 * 生成发送到TV的内容指令xml 多终端
	 * 
	 * @param filmmid
	 * @param sid
	 * @param playTime
	 *            播放时间
	 * @param videoType
	 *            视频类型
	 * @param targetName
	 *            发送对象
	 * @return xml
	 */
	public String generateSendContent2TV_MultiTerminal(String filmmid,
			String sid, String playTime, String videoType, String targetName) {

		// Five-argument form that passes the caller's videoType through, unlike the three-argument
		// overload.
		String info = generateSendContent2TV(filmmid, sid, playTime, videoType);
		info = generateRcMsgInfo(info, targetName);
		return info;
	}

	/**
	 * 点播模块 生成请求TV播放视频的指令xml 多终端
	 * 
	 * @param mid
	 * @param sid
	 * @param filmName
	 *            视频名称
	 * @param playingType
	 *            播放类型
	 * @param currentIndex
	 *            视频集数
	 * @param columnCode
	 *            栏目标识
	 * @param dataUrl
	 * @param contentMsgList
	 *            要播放的点播视频列表
	 * @param tvId
	 * @param targetName
	 *            发送对象
	 * @return xml
	 */
	public String generateReuestPlayVideoByTv_MultiTerminal(String mid,
			String sid, String filmName, String playingType,
			String currentIndex, String columnCode, String dataUrl,
			List<ContentMsg> contentMsgList, String tvId, String targetName) {
		String msg = "";
		// A null or empty list still produces an empty ContentList element, so the info child
		// element is never absent.
		String contentListXml = generateSendContentList(contentMsgList);
		boolean isCyclePlayVideo = false;
		// Requires at least two items to flag cycle play. With one item, cyclePlay stays 0 even
		// though the list is still sent.
		if (!(contentMsgList == null || contentMsgList.size() <= 1)) {
			isCyclePlayVideo = true;
		}
		// fromWhere is fixed to "mobile" and clientType to "VideoGuide" for requests sent from
		// this side.
		msg = generateTVPlayingVideoInfo(mid, sid, filmName, playingType,
				currentIndex, contentListXml, "mobile", "VideoGuide",
				columnCode, dataUrl, tvId, isCyclePlayVideo);
		// The Device XML is wrapped as the Body of a sendContent2TV message, which is then wrapped
		// under the target name. That gives three layers, which ParserPlayVideoByTvInfo removes in
		// reverse.
		return generateRcMsgInfo(generateSendContent2TV(msg), targetName);
	}

	/**
	 * Builds the same four attributes, in the same order, as generateSendContent, for use as one
	 * node of a multi-node list.
	 */
	private List<NameValuePair> generateContentAttrs(String filmmid,
			String sid, String playTime, String videoType) {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("sid", sid));
		rootAttrs.add(new BasicNameValuePair("filmmid", filmmid));
		rootAttrs.add(new BasicNameValuePair("playTime", playTime));
		rootAttrs.add(new BasicNameValuePair("videoType", videoType));
		return rootAttrs;
	}

	/**
	 * filmName becomes a child element of each Content node. null is replaced by an empty string.
	 */
	private List<NameValuePair> generateContentElements(String filmName) {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("filmName", filmName == null ? ""
				: filmName));
		return rootAttrs;
	}

	/**
	 * 拼装点播视频列表xml
	 * 
	 * @param contentMsgList
	 *            点播视频列表
	 * @return xml
	 */
	private String generateSendContentList(List<ContentMsg> contentMsgList) {

		// Builds one Content node per list item, in list order. Each node takes attributes from
		// generateContentAttrs and a filmName child element.
		List<NodeInfo> nodeInfoList = new ArrayList<NodeInfo>();
		if (!(contentMsgList == null || contentMsgList.size() <= 0)) {
			for (ContentMsg cmg : contentMsgList) {
				NodeInfo nodeInfo = new NodeInfo();
				nodeInfo.nodeName = "Content";
				nodeInfo.attrsList = generateContentAttrs(cmg.filmmid, cmg.sid,
						cmg.playTime, cmg.videoType);
				nodeInfo.elementList = generateContentElements(cmg.filmName);
				nodeInfoList.add(nodeInfo);
			}
		}
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		// The ContentList root has no attributes and no ip or hid. All list items go in as nodes
		// through CommonXml.commonMultiNode.
		String xmlStr = CommonXml.commonMultiNode("ContentList", rootAttrs,
				nodeInfoList, true);
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/**
	 * 将内容包装为sendContent2TV消息
	 * 
	 * @param content
	 *            消息体内容
	 * @return xml
	 */
	private String generateSendContent2TV(String content) {
		// Private one-argument variant. It wraps ready-made content as the Body of a
		// sendContent2TV message, instead of building a Content element as the public overloads
		// do.
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "sendContent2TV"));
		setCommonAttr(rootAttrs);

		List<NameValuePair> nodes = new ArrayList<NameValuePair>();
		nodes.add(new BasicNameValuePair("Body", content));

		String xmlStr = CommonXml.common("Message", rootAttrs, nodes, true);
		Logger.debug(TAG, "\ufffd\ufffd\u0275\ufffdxml" + xmlStr);
		return xmlStr;
	}

	/****************************************************** screen shots begin ************************************************************/

	/**
	 * 生成TV响应信息(截图)
	 * 
	 * @param info
	 *            TV截图内容
	 * @return
	 */
	public String generateResponseMsgInfoScreenShotsInfo(String info) {
		// Nests the screenshot Device XML in a TV_Response with value tvScreenShotsInfo.
		String msg = generateScreenShotsInfo(info);
		return generateResponseMsgInfo(msg, "tvScreenShotsInfo");
	}

	/**
	 * 生成TV截图信息
	 * 
	 * @param info
	 *            截图内容
	 * @return
	 */
	public String generateScreenShotsInfo(String info) {
		List<NameValuePair> rootAttrs = new ArrayList<NameValuePair>();
		rootAttrs.add(new BasicNameValuePair("type", "TV"));
		rootAttrs.add(new BasicNameValuePair("value", "Rc_RequstScreenShotsInfo"));
		// The screenshot content is stored as an attribute named Content, not as a child element,
		// and the Device element has no children.
		rootAttrs.add(new BasicNameValuePair("Content", info));
		setCommonAttr(rootAttrs);
		String xmlStr = CommonXml.common("Device", rootAttrs, null, true);
		Logger.debug(TAG, "CommonXml_ScreenShots" + xmlStr);
		return xmlStr;
	}

	/**
	 * Follows the playing-video response exactly. The caller's info is replaced by the ContentList
	 * XML, and any non-empty list sets cyclePlay=1. Only the response value,
	 * tvPlayingVideoScreenShotsInfo, is different.
	 */
	public String generateResponseMsgTVPlayingScreenShotsInfo(String mid,
			String sid, String filmName, String playingType,
			String currentIndex, String info, String fromWhere,
			String clientType, String columnCode, String dataUrl,
			List<ContentMsg> contentMsgList, String tvId) {
		String contentListXml = generateSendContentList(contentMsgList);
		info = contentListXml;
		boolean isCyclePlayVideo = false;
		if (!(contentMsgList == null || contentMsgList.size() <= 0)) {
			isCyclePlayVideo = true;
		}
		String msg = generateTVPlayingVideoInfo(mid, sid, filmName, playingType,
				currentIndex, info, fromWhere, clientType, columnCode, dataUrl,
				tvId, isCyclePlayVideo);
		return generateResponseMsgInfo(msg, "tvPlayingVideoScreenShotsInfo");
	}

	/****************************************************** screen shots end ************************************************************/
}
