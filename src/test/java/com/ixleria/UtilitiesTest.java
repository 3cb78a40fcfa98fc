/*
 * Unit tests for the shared helpers: messages, the language settings file, dates in the viewer's
 * zone, comparators, code lookups, JSON with encrypted strings, file and config helpers, and the
 * timing logger. Tests that change process-wide state restore it in finally blocks so later tests
 * see the defaults. That state is the default zone and locale, the current ZK session,
 * GlobalUtil.configDir, the config.dir property and a logger's appenders.
 */
package com.ixleria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixleria.common.Comparators;
import com.ixleria.common.DatabaseStatus;
import com.ixleria.common.InstanceStatus;
import com.ixleria.common.RecoveryModel;
import com.ixleria.common.ServiceState;
import com.ixleria.common.rest.JSONHelper;
import com.ixleria.core.CoreConfiguration;
import com.ixleria.core.tags.DatabaseIdentifier;
import com.ixleria.core.tags.TagComparator;
import com.ixleria.core.tags.TagsResourceIdentifier;
import com.ixleria.core.tags.WeightedTag;
import com.ixleria.core.user.UserType;
import com.ixleria.core.util.GlobalUtil;
import com.ixleria.core.util.TimeLogger;
import com.ixleria.cwf.model.Dashboard;
import com.ixleria.cwf.model.Product;
import com.ixleria.cwf.model.RestCoreInstance;
import com.ixleria.i18n.I18NUtil;
import com.ixleria.i18n.LangProperties;

import java.io.File;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.sys.SessionsCtrl;

public class UtilitiesTest {

	@Test
	public void localizedMessages() {
		// A known key yields its bundle text with the argument filled in. An unknown key yields a
		// marker string naming the key and its arguments, not an exception.
		assertEquals("Server returned 500", I18NUtil.getLocalizedMessage("Labels.server-returned-x", 500));
		assertEquals("!!! missing resource message key=[Labels.no-such-key] args=[1]",
				I18NUtil.getLocalizedMessage("Labels.no-such-key", 1));
	}

	@Test
	public void langPropertiesSaveAndLoad() throws Exception {
		// deleteOnExit removes the file when the JVM ends, even if an assertion fails first.
		File file = File.createTempFile("lang", ".properties");
		file.deleteOnExit();
		LangProperties saved = new LangProperties();
		saved.setDefaultServerLocale(Locale.CANADA_FRENCH);
		saved.setDefaultTimezone(TimeZone.getTimeZone("America/Chicago"));
		saved.setRememberMeEnabled(false);
		// Saving and then building a new instance from the same path checks that the locale, the
		// zone and the remember-me flag each survive the round trip.
		saved.saveToFile(file.getPath());
		LangProperties loaded = new LangProperties(file.getPath());
		assertEquals(Locale.CANADA_FRENCH, loaded.getDefaultServerLocale());
		assertEquals("America/Chicago", loaded.getDefaultTimezone().getID());
		assertFalse(loaded.getRememberMeEnabled());
	}

	@Test
	public void datesInTheViewersTimeZone() throws Exception {
		// The defaults are saved and then pinned to UTC and US English, so the month names and
		// base zone are the same on every machine. The proxy below answers null to every method
		// but that one attribute. A Session method returning a primitive would therefore throw if
		// called.
		TimeZone zone = TimeZone.getDefault();
		Locale locale = Locale.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		Locale.setDefault(Locale.US);
		// The console keeps the viewer's offset from UTC in the ZK session: here five hours behind.
		SessionsCtrl.setCurrent((Session) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Session.class },
				(proxy, method, args) -> method.getName().equals("getAttribute")
						&& "ixleria-web-console-tz-offset".equals(args[0]) ? -5 * 3600000 : null));
		try {
			// The escaped slashes in the Java string become \/ in the JSON, which a JSON parser
			// reads as /. Each expected string is the instant shifted by the session offset, not
			// its UTC reading.
			Product product = JSONHelper.deserializeFromJson("{\"RegistrationDateTime\":\"\\/Date(1473736920000)\\/\"}",
					new TypeReference<Product>() {
					});
			assertEquals("Sep 12, 2016 10:22 PM", product.getRegDate());
			RestCoreInstance instance = JSONHelper.deserializeFromJson("{\"UtcFirstSeen\":\"\\/Date(1452384000000)\\/\"}",
					new TypeReference<RestCoreInstance>() {
					});
			assertEquals("Jan 09, 2016 07:00 PM", instance.getUtcFirstSeen());
		} finally {
			// Clearing the current session keeps the proxy from leaking into later tests on this
			// thread.
			SessionsCtrl.setCurrent((Session) null);
			TimeZone.setDefault(zone);
			Locale.setDefault(locale);
		}
	}

	@Test
	public void sorting() {
		List<String> names = new ArrayList<String>(Arrays.asList("beta", "Alpha", "gamma"));
		// true sorts ascending and false descending. Alpha landing before beta shows that case is
		// ignored between different words.
		names.sort(Comparators.getComparator(true, Comparators::compareLogic));
		assertEquals(Arrays.asList("Alpha", "beta", "gamma"), names);
		names.sort(Comparators.getComparator(false, Comparators::compareLogic));
		assertEquals(Arrays.asList("gamma", "beta", "Alpha"), names);
		// For two strings equal but for case, these extra arguments are expected to give a
		// positive result.
		assertTrue(Comparators.compareLogic("a", "A", 2, 1) > 0);

		names.sort(TagComparator.TAG_NAME_COMPARATOR_ASC);
		assertEquals(Arrays.asList("Alpha", "beta", "gamma"), names);
		names.sort(TagComparator.TAG_NAME_COMPARATOR_DESC);
		assertEquals(Arrays.asList("gamma", "beta", "Alpha"), names);
		List<WeightedTag> tags = new ArrayList<WeightedTag>(Arrays.asList(new WeightedTag("prod", 2),
				new WeightedTag("Dev", 5), new WeightedTag("critical", 2)));
		// By weight the heavier tag comes first, 5 before 2. The two tags of weight 2 then fall in
		// name order, critical before prod, which a stable sort of the start order alone would not
		// give.
		tags.sort(TagComparator.WEIGHTED_TAG_BY_WEIGHT_COMPARATOR);
		assertEquals("[Dev, critical, prod]", tagNames(tags));
		// By name the order ignores case: critical, Dev, prod.
		tags.sort(TagComparator.WEIGHTED_TAG_BY_NAME_COMPARATOR);
		assertEquals("[critical, Dev, prod]", tagNames(tags));

		List<String> withNull = new ArrayList<String>(Arrays.asList("beta", null, "Alpha"));
		// A null name sorts before every other name ascending and after them descending, so these
		// comparators must accept null.
		withNull.sort(TagComparator.TAG_NAME_COMPARATOR_ASC);
		assertEquals(Arrays.asList(null, "Alpha", "beta"), withNull);
		withNull.sort(TagComparator.TAG_NAME_COMPARATOR_DESC);
		assertEquals(Arrays.asList("beta", "Alpha", null), withNull);
	}

	/**
	 * Collects the names in list order and prints them with List.toString, giving the bracketed,
	 * comma-separated form the asserts compare.
	 */
	private static String tagNames(List<WeightedTag> tags) {
		List<String> names = new ArrayList<String>();
		for (WeightedTag tag : tags) {
			names.add(tag.getName());
		}
		return names.toString();
	}

	@Test
	public void statusLookups() {
		// Codes with no constant give UNKNOWN in the status enums, but null from
		// UserType.fromString and the two identifier lookups. Callers of those three must check
		// for null.
		assertEquals(InstanceStatus.CONNECTION_TIMEOUT, InstanceStatus.getInstanceStatus(true, true, 4));
		// The flags outrank the code. With code 4, a false second flag gives DISABLED, a false
		// first flag gives NOT_REGISTERED, and a null second flag gives UNKNOWN whatever the code.
		assertEquals(InstanceStatus.DISABLED, InstanceStatus.getInstanceStatus(true, false, 4));
		assertEquals(InstanceStatus.NOT_REGISTERED, InstanceStatus.getInstanceStatus(false, true, 4));
		assertEquals(InstanceStatus.UNKNOWN, InstanceStatus.getInstanceStatus(true, true, 77));
		assertEquals(InstanceStatus.UNKNOWN, InstanceStatus.getInstanceStatus(true, null, 1));
		assertEquals(DatabaseStatus.DATABASE_STATUS_OFFLINE, DatabaseStatus.getDatabaseStatus(true, 6));
		assertEquals(DatabaseStatus.DISABLED, DatabaseStatus.getDatabaseStatus(false, 6));
		assertEquals(DatabaseStatus.UNKNOWN, DatabaseStatus.getDatabaseStatus(true, null));
		assertEquals(ServiceState.REPOSITORY_UPGRADING, ServiceState.getServiceState(4));
		assertEquals(ServiceState.UNKNOWN, ServiceState.getServiceState(77));
		assertEquals(RecoveryModel.SIMPLE, RecoveryModel.getRecoveryModel((byte) 3));
		assertEquals(RecoveryModel.UNKNOWN, RecoveryModel.getRecoveryModel((byte) 9));
		assertEquals(UserType.GROUP, UserType.fromSpringRole("G"));
		assertEquals(UserType.MONITORINGGROUP, UserType.fromSpringRole("M"));
		assertEquals(UserType.SUPERMAN, UserType.fromString("SUPERMAN"));
		assertNull(UserType.fromString("NOBODY"));
		assertEquals(TagsResourceIdentifier.DATABASES, TagsResourceIdentifier.get(2));
		assertNull(TagsResourceIdentifier.get(3));
		assertEquals(DatabaseIdentifier.UNMANAGED, DatabaseIdentifier.get(2));
		assertNull(DatabaseIdentifier.get(0));
	}

	@Test
	public void jsonHelpersAndEncryptedStrings() throws Exception {
		// The password must not appear in clear text in the output, and its value must carry the
		// enc: prefix.
		String json = JSONHelper.serializeToJson(new Dashboard("admin", "s3cret", "dashboard2", 9290));
		assertFalse(json, json.contains("s3cret"));
		assertTrue(json, json.contains("\"Password\":\"enc:"));
		TypeReference<Dashboard> type = new TypeReference<Dashboard>() {
		};
		Dashboard read = JSONHelper.deserializeFromJson(json, type);
		assertEquals("s3cret", read.getPassword());
		assertEquals(9290, read.getPort());
		// A password without that prefix is read back as it stands.
		assertEquals("plain", JSONHelper.deserializeFromJson("{\"Password\":\"plain\"}", type).getPassword());
		// toString masks the decrypted password too.
		assertFalse(read.toString().contains("s3cret"));

		// The key is the one in the settings.
		String configDir = GlobalUtil.configDir;
		File dir = Files.createTempDirectory("conf").toFile();
		File settings = new File(dir, CoreConfiguration.CONFIG_FILE);
		// A settings file of the test's own is read on the next call, which shows the key comes
		// from GlobalUtil.configDir each time. The value is 16 UTF-8 bytes, one of the key lengths
		// AES accepts.
		Files.write(settings.toPath(), "encryption.key=another-aes-key!".getBytes("UTF-8"));
		try {
			GlobalUtil.configDir = dir.getPath();
			// The same dashboard serialized under another key must give different JSON.
			assertNotEquals(json, JSONHelper.serializeToJson(new Dashboard("admin", "s3cret", "dashboard2", 9290)));
		} finally {
			// The saved directory goes back before the files are deleted. The file goes before its
			// directory, since File.delete removes only an empty directory.
			GlobalUtil.configDir = configDir;
			settings.delete();
			dir.delete();
		}

		// A stream whose data has not arrived yet is read when it comes.
		PipedOutputStream sender = new PipedOutputStream();
		PipedInputStream arriving = new PipedInputStream(sender);
		// The writer thread sends only after a delay and then closes. deserializeFromJson must
		// block on the stream until the data and its end arrive instead of parsing what is there
		// at once.
		new Thread(() -> {
			try {
				Thread.sleep(200);
				sender.write("{\"Host\":\"dashboard2\"}".getBytes("UTF-8"));
				sender.close();
			} catch (Exception x) {
				throw new IllegalStateException(x);
			}
		}).start();
		assertEquals("dashboard2", JSONHelper.deserializeFromJson(arriving, type).getHost());
	}

	@Test
	public void fileAndConfigHelpers() throws Exception {
		String configDir = GlobalUtil.configDir;
		File dir = Files.createTempDirectory("helpers").toFile();
		File target = new File(dir, "target");
		File source = new File(dir, "source.txt");
		Files.write(source.toPath(), "x".getBytes("UTF-8"));
		try {
			// setConfigDir reads the config.dir property. For an existing directory it returns
			// true and stores the canonical path, and for a missing one it returns false.
			System.setProperty("config.dir", dir.getPath());
			assertTrue(GlobalUtil.setConfigDir());
			assertEquals(dir.getCanonicalPath(), GlobalUtil.configDir);
			System.setProperty("config.dir", new File(dir, "missing").getPath());
			assertFalse(GlobalUtil.setConfigDir());

			assertTrue(GlobalUtil.checkIfFileExist(source.getPath()));
			// checkIfFileExist is true only for a file; a directory gives false.
			assertFalse(GlobalUtil.checkIfFileExist(dir.getPath()));
			// The target directory does not exist yet, so the copy must create it and keep the
			// file's own name.
			GlobalUtil.copyFileToDirectory(source.getPath(), target.getPath());
			assertTrue(GlobalUtil.checkIfFileExist(new File(target, "source.txt").getPath()));
			// The directory must be emptied but kept, since File.list returns null for a path that
			// is not a directory.
			GlobalUtil.deleteFilesFromDirectory(target.getPath());
			assertEquals(0, target.list().length);
			// The result is the JSON string literal of the /Date(ms)/ form, quotes and escaped
			// slashes included.
			assertEquals("\"\\/Date(1473736920000)\\/\"", GlobalUtil.serializeDateAsString(new Date(1473736920000L)));
		} finally {
			// Undoes what setConfigDir changed before the files, then the directory, are deleted.
			System.clearProperty("config.dir");
			GlobalUtil.configDir = configDir;
			target.delete();
			source.delete();
			dir.delete();
		}
	}

	@Test
	public void timeLoggerLogsTheTimeTaken() {
		StringWriter log = new StringWriter();
		// A WriterAppender on the logger of TimeLogger captures its output in a string. INFO level
		// lets the enter and exit lines through, and the appender is removed in finally.
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		Logger logger = Logger.getLogger(TimeLogger.class);
		logger.addAppender(appender);
		logger.setLevel(org.apache.log4j.Level.INFO);
		try {
			TimeLogger timer = new TimeLogger("sync");
			// enter must run before exit, which reports the time taken since it.
			timer.enter();
			timer.exit();
		} finally {
			logger.removeAppender(appender);
		}
		assertTrue(log.toString(), log.toString().contains("Started: sync"));
		assertTrue(log.toString(), log.toString().contains("Exiting sync. Total time taken by execution"));
	}
}
