/*
 * Reads sample EPG documents through the shared MironoData instance in up to three forms: a URL
 * served from a temporary folder by UpgradeServer under /files/, a temporary file, and a stream
 * built from the string. The url, file and stream helpers at the bottom build these forms, and URL
 * forms also take the Robolectric application context. Each constant is a small document carrying
 * the fields asserted in one test. The last two tests check that a document with the wrong root
 * element, or a request for a missing file, gives null rather than a model.
 */
package com.mirono.android.client.data.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.mirono.android.client.data.model.AboutMirono;
import com.mirono.android.client.data.model.AppInfo;
import com.mirono.android.client.data.model.Category;
import com.mirono.android.client.data.model.FeedBackType;
import com.mirono.android.client.data.model.HotWords;
import com.mirono.android.client.data.model.LefeiDetail;
import com.mirono.android.client.data.model.LefeiSearchResult;
import com.mirono.android.client.data.model.LoginInfo;
import com.mirono.android.client.data.model.LoginResult;
import com.mirono.android.client.data.model.PlayRecords;
import com.mirono.android.client.data.model.PlayResume;
import com.mirono.android.client.data.model.RelatedVideos;
import com.mirono.android.client.data.model.Retrieve;
import com.mirono.android.client.data.model.SearchResult;
import com.mirono.android.client.data.model.UrlInfo;
import com.mirono.android.client.data.model.VideoDetail;
import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.controller.OnlineStateInfo;
import com.mirono.android.client.data.model.fee.ProductSet;
import com.mirono.android.client.data.model.fullsearch.MovieResource;
import com.mirono.android.client.data.model.push.PushedMessage;
import com.mirono.android.client.data.parser.controller.LoginResultMsgParser;
import com.mirono.android.client.util.string.StringUtil;
import com.mirono.upgradeserver.UpgradeServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each EPG document read through MironoData from a URL (served on 127.0.0.1), a file and a
 * stream, as far as MironoData offers each form.
 */
@RunWith(RobolectricTestRunner.class)
public class EpgParsersTest {

	/**
	 * Paging attributes come back as strings ("3", "5"), while categoryId and videoId come back as
	 * ints (7, 102). The second VideoAbstract has no Actors, so a missing child must not upset
	 * list order.
	 */
	private static final String CATEGORY = "<Category version='2' pageIndex='1' pageSize='10'"
			+ " pageCount='3' subPageSize='5'><DataResult resultCode='0'><ResultText>ok</ResultText>"
			+ "</DataResult><SubCategoryAbstractArray><CategoryAbstract categoryId='7' code='movie'>"
			+ "<CategoryName>电影</CategoryName></CategoryAbstract></SubCategoryAbstractArray>"
			+ "<VideoAbstractArray><VideoAbstract videoId='101' year='2012'><Name>甲</Name>"
			+ "<Actors>A</Actors></VideoAbstract><VideoAbstract videoId='102'><Name>乙</Name>"
			+ "</VideoAbstract></VideoAbstractArray></Category>";
	/**
	 * Only the first Content has a playUrl. The releasedDate sits on SecondaryVideoAbstract, not
	 * on VideoAbstract.
	 */
	private static final String DETAIL = "<VideoDetail version='1'><DataResult resultCode='0'/>"
			+ "<VideoAbstract videoId='101'><Name>甲</Name><Director>D</Director></VideoAbstract>"
			+ "<SecondaryVideoAbstract videoId='101' releasedDate='2012'><EnglishName>A</EnglishName>"
			+ "</SecondaryVideoAbstract><ContentArray><Content playUrl='http://x/1' contentIndex='1'>"
			+ "<Name>第1集</Name></Content><Content contentIndex='2'><Name>第2集</Name></Content>"
			+ "</ContentArray></VideoDetail>";
	/**
	 * Episodes are nested in a ContentGroupArray rather than a flat ContentArray. Both the Lefei
	 * and the plain detail parsers read this document.
	 */
	private static final String GROUPED = "<VideoDetail version='1'><DataResult resultCode='0'/>"
			+ "<VideoAbstract videoId='5'><Name>剧</Name></VideoAbstract><ContentGroupArray>"
			+ "<ContentGroup groupCode='g1'><GroupName>源一</GroupName><ContentArray>"
			+ "<Content contentIndex='1'><Name>一</Name></Content></ContentArray></ContentGroup>"
			+ "</ContentGroupArray></VideoDetail>";
	/**
	 * The word is plain text here. searchResultsKeepTheirWordAndVideos rewrites it into a nested
	 * ResultText for the file parsers.
	 */
	private static final String SEARCH = "<SearchResult version='1' count='2' pageIndex='1'"
			+ " pageSize='20'><DataResult resultCode='0'/><SearchWord>三体</SearchWord><VideoArray>"
			+ "<VideoAbstract videoId='1'><Name>三体</Name></VideoAbstract><VideoAbstract videoId='2'>"
			+ "<Name>三体2</Name></VideoAbstract></VideoArray></SearchResult>";
	/**
	 * The root's videoId is read back as the string "5", but the child VideoAbstract's videoId is
	 * read as the int 6.
	 */
	private static final String RELATED = "<RelatedVideos videoId='5' count='1'>"
			+ "<DataResult resultCode='0'/><RelatedVideoArray><VideoAbstract videoId='6'>"
			+ "<Name>续集</Name></VideoAbstract></RelatedVideoArray></RelatedVideos>";
	/**
	 * Two words whose order must survive into wordArray.
	 */
	private static final String HOT_WORDS = "<HotWords><Word>三体</Word><Word>流浪地球</Word></HotWords>";
	/**
	 * The root is ResumePlay although the model is PlayResume. The ResumeInfo element has
	 * attributes only and no children.
	 */
	private static final String RESUME = "<ResumePlay version='1' videoId='5'>"
			+ "<DataResult resultCode='0'/><ResumeInfoArray><ResumeInfo contentFileId='f1'"
			+ " contentIndex='3' playProgress='120' deviceType='TV'/></ResumeInfoArray></ResumePlay>";
	/**
	 * Each Record holds three parts, VideoAbstract, Content and PlayInfo, each mapped to its own
	 * field of the record.
	 */
	private static final String RECORDS = "<PlayRecords count='1'><DataResult resultCode='0'/>"
			+ "<RecordsArray><Record><VideoAbstract videoId='5'><Name>剧</Name></VideoAbstract>"
			+ "<Content contentIndex='3'><Name>第3集</Name></Content><PlayInfo playProgress='120'/>"
			+ "</Record></RecordsArray></PlayRecords>";
	/**
	 * Two levels of lists, a Filter holding Items, each read by index.
	 */
	private static final String RETRIEVE = "<Retrieve categoryId='7' categoryCode='movie'>"
			+ "<FilterArray><Filter type='area'><Name>地区</Name><ItemArray><Item code='cn'>"
			+ "<Text>内地</Text></Item><Item code='us'><Text>美国</Text></Item></ItemArray></Filter>"
			+ "</FilterArray></Retrieve>";
	/**
	 * Application fields are child elements, and versionCode stays the string "3".
	 */
	private static final String APP = "<AppInfo version='1'><DataResult resultCode='0'/>"
			+ "<Name>影视</Name><PackageName>com.x</PackageName><VersionCode>3</VersionCode>"
			+ "<VersionName>1.2</VersionName><DownloadUrl>http://x/a.apk</DownloadUrl></AppInfo>";
	/**
	 * The first OptionText has spaces around it and is expected back trimmed as "卡顿". The second
	 * is empty and is expected as "", not null.
	 */
	private static final String FEEDBACK = "<FeedBack><DataResult resultCode='0'><ResultText>ok"
			+ "</ResultText></DataResult><OptionArray><Option code='1'><OptionText> 卡顿 </OptionText>"
			+ "</Option><Option code='2'><OptionText></OptionText></Option></OptionArray></FeedBack>";
	/**
	 * The first UrlList text ends in a newline, which must be gone from the entryUrlMap value. Key
	 * is the map key and Name fills the list entry's name.
	 */
	private static final String URLS = "<Resource Version='2'><UrlList Key='search' Name='搜索'>"
			+ "http://x/search\n</UrlList><UrlList Key='hot' Name='热词'>http://x/hot</UrlList></Resource>";
	/**
	 * reqno is read as the response sequence number. The same document is also given to the
	 * register parser.
	 */
	private static final String LOGIN = "<response><reqno>9</reqno><status>0</status>"
			+ "<resultdesc>ok</resultdesc><userinfo><uid>42</uid><oemid>3</oemid><hid>h</hid>"
			+ "<epgportal>http://e</epgportal><epgportal2>http://e2</epgportal2><balance>10</balance>"
			+ "<ispid>1</ispid></userinfo></response>";
	/**
	 * TransparentString keeps its capitalised element name as the model field name.
	 */
	private static final String LOGIN_RESULT = "<login><result>0</result><uid>42</uid>"
			+ "<account>acc</account><username>小明</username><email>a@b</email>"
			+ "<TransparentString>ts</TransparentString></login>";
	/**
	 * Lower-case element names. The percent and index values come from the movieinfo attributes.
	 */
	private static final String MOVIES = "<resource page='1' pagesize='10' count='1' dbtotal='99'>"
			+ "<movieinfo index='1' percent='90'><mid>m1</mid><cnname>三体</cnname><actor>A</actor>"
			+ "</movieinfo></resource>";
	/**
	 * All product data is in attributes, with nothing in child elements.
	 */
	private static final String FEE = "<ProductSet Count='1' Time='t'><FilmProduct Pid='p1'"
			+ " Name='包月' Fee='15' Mid='m1'/></ProductSet>";
	/**
	 * The attribute is spelled notifyciationType, matching the model getter the test reads it
	 * through.
	 */
	private static final String PUSH = "<PushedMessage portalId='p' notifyciationType='1'"
			+ " imageUrl='i' detailUrl='d'><Title>新片</Title><Text>上线</Text></PushedMessage>";
	/**
	 * mid is read back as an int (6), while stateCode stays a string.
	 */
	private static final String ONLINE = "<VideoStateResult><DataResult resultCode='0'/>"
			+ "<VideoStateArray><VideoState mid='5' stateCode='1'/><VideoState mid='6' stateCode='0'/>"
			+ "</VideoStateArray></VideoStateResult>";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A shared instance from GetInstance, used by every test in the class.
	 */
	private final MironoData data = MironoData.GetInstance();
	private final Context context = RuntimeEnvironment.getApplication();
	private HttpServer server;

	@Before
	public void startServer() throws IOException {
		// The server serves the folder's files under /files/. The url helper writes into the same
		// folder root, so each file it writes is reachable at once.
		server = UpgradeServer.start(0, folder.getRoot());
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void categoriesFromUrlFileAndStream() throws IOException {
		Category category = data.ParseCategory(url("category.xml", CATEGORY), context);
		assertEquals("3", category.pageCount);
		assertEquals("ok", category.dataResult.resultText);
		assertEquals(7, category.subCategoryAbstractArray.get(0).categoryId);
		assertEquals("电影", category.subCategoryAbstractArray.get(0).categoryName);
		assertEquals(2, category.videoAbstractArray.size());
		assertEquals("A", category.videoAbstractArray.get(0).actors);
		assertEquals("乙", category.videoAbstractArray.get(1).name);
		// ParseStartVideoCategories reads the category document from a file and fills the same
		// subPageSize attribute.
		assertEquals("5", data.ParseStartVideoCategories(file(CATEGORY)).subPageSize);
		assertEquals(102, data.ParseCategory(stream(CATEGORY)).videoAbstractArray.get(1).videoId);
	}

	@Test
	public void videoAndLefeiDetails() throws IOException {
		VideoDetail detail = data.ParseVideoDetail(url("detail.xml", DETAIL), context);
		assertEquals("D", detail.videoAbstract.director);
		assertEquals("A", detail.secondaryVideoAbstract.englishName);
		assertEquals(2, detail.contentArray.size());
		assertEquals("第2集", detail.contentArray.get(1).name);
		assertEquals("甲", data.ParseVideoDetail(file(DETAIL)).videoAbstract.name);
		// The string form parses DETAIL directly, without a file, stream or request.
		assertEquals("http://x/1", data.ParseVideoDetailByStr(DETAIL).contentArray.get(0).playUrl);
		assertEquals("2012", data.ParseVideoDetail(stream(DETAIL)).secondaryVideoAbstract.releasedDate);

		LefeiDetail lefei = data.ParseLefeiDetail(url("lefei.xml", GROUPED), context);
		assertEquals("剧", lefei.videoAbstract.name);
		assertEquals("源一", lefei.contentGroupArray.get(0).groupName);
		assertEquals("一", lefei.contentGroupArray.get(0).contentArray.get(0).name);
		assertEquals("g1", data.ParseLefeiDetail(file(GROUPED)).contentGroupArray.get(0).groupCode);
		// The plain detail parser also fills contentGroupArray when the document carries groups.
		VideoDetail grouped = data.ParseVideoDetail(url("grouped.xml", GROUPED), context);
		assertEquals("源一", grouped.contentGroupArray.get(0).groupName);
		assertEquals("一", grouped.contentGroupArray.get(0).contentArray.get(0).name);
	}

	@Test
	public void searchResultsKeepTheirWordAndVideos() throws IOException {
		SearchResult search = data.ParseSearchResult(url("search.xml", SEARCH), context);
		assertEquals("三体", search.searchWord);
		assertEquals(2, search.videoArray.size());
		assertEquals("三体2", search.videoArray.get(1).name);
		assertEquals("2", data.ParseSearchResult(file(SEARCH)).count);

		LefeiSearchResult lefei = data.ParseLefeiSearchResult(url("search.xml", SEARCH), context);
		assertEquals("三体", lefei.searchWord);
		// The Lefei result holds videoId as an int (2), read from the same SEARCH document as the
		// plain result.
		assertEquals(2, lefei.videoArray.get(1).videoId);
		assertEquals("三体", data.ParseLefeiSearchResult(file(SEARCH)).searchWord);

		// The DOM parsers' form, with the word in a ResultText child.
		String nested = SEARCH.replace("<SearchWord>三体</SearchWord>",
				"<SearchWord>\n<ResultText>流浪地球</ResultText>\n</SearchWord>");
		// Both file parsers take the word from the ResultText child and ignore the whitespace text
		// around it.
		assertEquals("流浪地球", data.ParseSearchResult(file(nested)).searchWord);
		assertEquals(2, data.ParseLefeiSearchResult(file(nested)).videoArray.size());
		assertEquals("流浪地球", data.ParseLefeiSearchResult(file(nested)).searchWord);
	}

	@Test
	public void relatedVideosResumeAndRecords() throws IOException {
		RelatedVideos related = data.ParseRelatedVideos(url("related.xml", RELATED), context);
		assertEquals("5", related.videoId);
		assertEquals("续集", related.relatedVideoArray.get(0).name);
		assertEquals(6, data.ParseRelatedVideos(file(RELATED)).relatedVideoArray.get(0).videoId);

		PlayResume resume = data.ParsePlayResume(url("resume.xml", RESUME), context);
		assertEquals("0", resume.dataResult.resultCode);
		assertEquals("120", resume.resumeInfoArray.get(0).playProgress);
		assertEquals("f1", data.ParsePlayResume(file(RESUME)).resumeInfoArray.get(0).contentFileId);

		PlayRecords records = data.ParsePlayRecords(url("records.xml", RECORDS), context);
		assertEquals("剧", records.recordsArray.get(0).videoAbstract.name);
		assertEquals("第3集", records.recordsArray.get(0).content.name);
		assertEquals("120", records.recordsArray.get(0).playInfo.playProgress);
		assertEquals("1", data.ParsePlayRecords(file(RECORDS)).count);
		assertEquals("3", data.ParsePlayRecords(stream(RECORDS)).recordsArray.get(0).content.contentIndex);
	}

	@Test
	public void hotWordsFromUrlFileAndDom() throws IOException {
		HotWords words = data.ParseHotWords(url("hot.xml", HOT_WORDS), context);
		// The comparison uses the list's toString, so both the order and the count of words are
		// checked.
		assertEquals("[三体, 流浪地球]", words.wordArray.toString());
		assertEquals("[三体, 流浪地球]", data.ParseHotWords(file(HOT_WORDS)).wordArray.toString());
		// HotWordsParser is called directly here through its DOM file method.
		assertEquals("[三体, 流浪地球]",
				new HotWordsParser().ParseFileByDom(file(HOT_WORDS)).wordArray.toString());
	}

	@Test
	public void retrieveFilters() throws IOException {
		Retrieve retrieve = data.ParseRetrieve(url("retrieve.xml", RETRIEVE), context);
		assertEquals("movie", retrieve.categoryCode);
		assertEquals("地区", retrieve.filterArray.get(0).name);
		assertEquals("美国", retrieve.filterArray.get(0).itemArray.get(1).text);
		assertEquals("cn", data.ParseRetrieve(file(RETRIEVE)).filterArray.get(0).itemArray.get(0).code);
	}

	@Test
	public void appInfoAboutAndHelp() throws IOException {
		// ParseAppInfo's URL form takes no context.
		AppInfo app = data.ParseAppInfo(url("app.xml", APP));
		assertEquals("com.x", app.packageName);
		assertEquals("3", app.versionCode);
		assertEquals("0", app.dataResult.resultCode);
		assertEquals("http://x/a.apk", data.ParseAppInfo(file(APP)).downloadUrl);

		String about = "<AboutMirono><Introduction>关于</Introduction></AboutMirono>";
		AboutMirono fromUrl = data.ParseAboutMirono(url("about.xml", about), context);
		assertEquals("关于", fromUrl.Introduction);
		assertEquals("关于", data.ParseAboutMirono(file(about)).Introduction);
		assertEquals("关于", data.ParseAboutMirono(stream(about)).Introduction);

		String help = "<Help><Introduction>帮助</Introduction></Help>";
		// The help document has its own Help root but fills the same Introduction field as the
		// about document.
		assertEquals("帮助", data.ParseHelpMirono(url("help.xml", help), context).Introduction);
		assertEquals("帮助", data.ParseHelpMirono(file(help)).Introduction);
		assertEquals("帮助", data.ParseHelpMirono(stream(help)).Introduction);
	}

	@Test
	public void dataResultAndFeedbackTypes() throws IOException {
		String result = "<Result><DataResult resultCode='3'><ResultText>busy</ResultText>"
				+ "</DataResult></Result>";
		DataResult fromUrl = data.ParseDataResult(url("result.xml", result), context);
		assertEquals("3", fromUrl.resultCode);
		assertEquals("busy", fromUrl.resultText);
		assertEquals("busy", data.ParseDataResult(stream(result)).resultText);
		DataResult fromFile = data.ParseDataResult(file(result));
		assertEquals("3", fromFile.resultCode);
		assertEquals("busy", fromFile.resultText);
		// A file that does not exist gives null rather than throwing.
		assertNull(data.ParseDataResult(new File(folder.getRoot(), "missing.xml")));

		FeedBackType feedback = data.ParseFeedBackType(url("feedback.xml", FEEDBACK), context);
		assertEquals("ok", feedback.dataResult.resultText);
		assertEquals("卡顿", feedback.optionArray.get(0).text);
		assertEquals("", feedback.optionArray.get(1).text);
		// The stream form of the feedback parser also takes a context.
		assertEquals("2", data.ParseFeedBackType(stream(FEEDBACK), context).optionArray.get(1).code);
	}

	@Test
	public void urlInfoByListAndKey() throws IOException {
		UrlInfo urls = data.ParseUrlInfo(url("urls.xml", URLS), context);
		assertEquals("2", urls.version);
		assertEquals("搜索", urls.urllist.get(0).name);
		// The newline after the first URL is gone from the value stored under its Key.
		assertEquals("http://x/search", urls.entryUrlMap.get("search"));
		assertEquals("http://x/hot", urls.entryUrlMap.get("hot"));
		UrlInfo fromFile = data.ParseUrlInfo(file(URLS));
		assertEquals("2", fromFile.version);
		assertEquals("热词", fromFile.urllist.get(1).name);
		assertEquals("http://x/search", fromFile.entryUrlMap.get("search"));
		// A missing file gives null here as well.
		assertNull(data.ParseUrlInfo(new File(folder.getRoot(), "missing.xml")));
	}

	@Test
	public void loginResultLoginInfoAndRegister() throws IOException {
		LoginResult result = data.ParserLoginResult(url("login-result.xml", LOGIN_RESULT), context);
		assertEquals("0", result.result);
		assertEquals("42", result.uid);
		assertEquals("小明", result.username);
		assertEquals("ts", result.TransparentString);

		LoginInfo login = data.Parse3ScreenLoginInfo(url("login.xml", LOGIN), context);
		assertEquals("9", login.getRespsequenceno());
		assertEquals("42", login.getUserInfo().getUid());
		assertEquals("http://e2", login.getUserInfo().getEpgportal2());
		assertEquals("10", login.getUserInfo().getBalance());
		// The register parser reads the same login document and exposes resultdesc.
		assertEquals("ok", data.Parse3ScreenRegisgerInfo(url("login.xml", LOGIN), context)
				.getResultdesc());
	}

	@Test
	public void movieResourceProductSetAndPush() throws IOException {
		MovieResource movies = data.ParseMovieResource(url("movies.xml", MOVIES), context);
		assertEquals("99", movies.getDbtotal());
		assertEquals("90", movies.getMovieInfoList().get(0).getPercent());
		assertEquals("三体", movies.getMovieInfoList().get(0).getCnname());

		ProductSet fee = data.ParseProductSet(url("fee.xml", FEE), context);
		assertEquals("t", fee.getTime());
		assertEquals("包月", fee.getFilmProductList().get(0).getName());
		assertEquals("15", fee.getFilmProductList().get(0).getFee());

		PushedMessage push = data.ParsePushedMessage(url("push.xml", PUSH), context);
		assertEquals("1", push.getNotifyciationType());
		assertEquals("新片", push.getTitle());
		assertEquals("上线", push.getText());
	}

	@Test
	public void onlineStateFromStreamAndByPost() throws IOException {
		OnlineStateInfo fromStream = data.ParseOnlineStateInfo(stream(ONLINE));
		assertEquals(6, fromStream.getVideoStateArray().get(1).getMid());
		// OnlineStateInfoParser is called directly for its URL form, which the test name treats as
		// the POST route. The server answers that request with the file's content.
		OnlineStateInfo posted = new OnlineStateInfoParser().ParseUrl(url("online.xml", ONLINE),
				context);
		assertEquals("0", posted.getDataResult().resultCode);
		assertEquals("1", posted.getVideoStateArray().get(0).getStateCode());
	}

	@Test
	public void aDocumentWithAnotherRootGivesNull() throws IOException {
		String wrong = "<Wrong><DataResult resultCode='0'/></Wrong>";
		File file = file(wrong);
		// For these parsers only the URL form is checked with the wrong root.
		String url = url("wrong.xml", wrong);
		assertNull(data.ParseCategory(file));
		assertNull(data.ParseVideoDetail(file));
		assertNull(data.ParseLefeiDetail(file));
		assertNull(data.ParseSearchResult(file));
		assertNull(data.ParseLefeiSearchResult(file));
		assertNull(data.ParseRelatedVideos(file));
		assertNull(data.ParseHotWords(file));
		assertNull(data.ParsePlayResume(file));
		assertNull(data.ParsePlayRecords(file));
		assertNull(data.ParseRetrieve(file));
		assertNull(data.ParseAppInfo(file));
		assertNull(data.ParseAboutMirono(file));
		assertNull(data.ParseHelpMirono(file));
		assertNull(data.ParseFeedBackType(url, context));
		assertNull(data.ParseUrlInfo(url, context));
		assertNull(data.ParseMovieResource(url, context));
		assertNull(data.ParseProductSet(url, context));
		assertNull(data.ParsePushedMessage(url, context));
		assertNull(data.ParseOnlineStateInfo(stream(wrong)));
	}

	@Test
	public void aFailedRequestGivesNull() {
		// A /files/ path with no file behind it. Every parser in the list, including the two
		// called directly, must return null for it.
		String missing = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/missing.xml";
		assertNull(data.ParseCategory(missing, context));
		assertNull(data.ParseVideoDetail(missing, context));
		assertNull(data.ParseLefeiDetail(missing, context));
		assertNull(data.ParseSearchResult(missing, context));
		assertNull(data.ParseLefeiSearchResult(missing, context));
		assertNull(data.ParseRelatedVideos(missing, context));
		assertNull(data.ParseHotWords(missing, context));
		assertNull(data.ParsePlayResume(missing, context));
		assertNull(data.ParsePlayRecords(missing, context));
		assertNull(data.ParseRetrieve(missing, context));
		assertNull(data.ParseAboutMirono(missing, context));
		assertNull(data.ParseHelpMirono(missing, context));
		assertNull(data.ParseDataResult(missing, context));
		assertNull(data.ParseFeedBackType(missing, context));
		assertNull(data.ParseUrlInfo(missing, context));
		assertNull(data.ParserLoginResult(missing, context));
		assertNull(data.Parse3ScreenLoginInfo(missing, context));
		assertNull(data.Parse3ScreenRegisgerInfo(missing, context));
		assertNull(data.ParseMovieResource(missing, context));
		assertNull(data.ParseProductSet(missing, context));
		assertNull(data.ParsePushedMessage(missing, context));
		assertNull(new OnlineStateInfoParser().ParseUrl(missing, context));
		assertNull(new LoginResultMsgParser().ParseUrl(missing, context));
	}

	/**
	 * Reusing a name overwrites the file. search.xml and login.xml are each written twice with the
	 * same content.
	 */
	private String url(String name, String xml) throws IOException {
		Files.write(new File(folder.getRoot(), name).toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
	}

	private File file(String xml) throws IOException {
		// newFile picks a new name on each call, so files from one test never clash.
		File file = folder.newFile();
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static java.io.InputStream stream(String xml) {
		return StringUtil.convertStrToInputStream(xml);
	}
}
