/*
 * Checks the JSON form the REST client gives dates and the message text RestException builds. A
 * date is written as \/Date(millis)\/ and read back as the same instant, a trailing offset does
 * not change the instant, and the minimum-date value reads back as null.
 */
package com.ixleria.common.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixleria.cwf.model.CreateDatabase;

import java.util.Date;

import org.junit.Test;

public class DataContractTest {

	@Test
	public void aUtcDateReadsBackEqual() throws Exception {
		CreateDatabase database = new CreateDatabase();
		database.setUtcFirstSeen(new Date(1473736920123L));
		String json = JSONHelper.serializeToJson(database);
		// In the JSON text each slash is escaped as \/, so the Java literal doubles the backslash
		// before it.
		assertEquals(true, json.contains("\"UtcFirstSeen\":\"\\/Date(1473736920123)\\/\""));
		CreateDatabase read = JSONHelper.deserializeFromJson(json, new TypeReference<CreateDatabase>() {
		});
		assertEquals(database.getUtcFirstSeen(), read.getUtcFirstSeen());
	}

	@Test
	public void dateOffsetsAndTheMinimumDate() throws Exception {
		// The millis are UTC: the offset only names the sender's zone.
		assertEquals(new Date(1000), firstSeen("\\/Date(1000+0130)\\/"));
		assertEquals(new Date(1000), firstSeen("\\/Date(1000-0100)\\/"));
		// The test's name calls this the minimum date; it deserializes to null rather than to a
		// Date.
		assertNull(firstSeen("\\/Date(-62135596800000)\\/"));
	}

	private static Date firstSeen(String value) throws Exception {
		return JSONHelper.deserializeFromJson("{\"UtcFirstSeen\":\"" + value + "\"}", new TypeReference<CreateDatabase>() {
		}).getUtcFirstSeen();
	}

	@Test
	public void restExceptionMessages() {
		// A Labels key with a status code yields the same text as the plain-message constructor.
		assertEquals("Server returned 404", new RestException("Labels.server-returned-x", 404).getMessage());
		assertEquals("Server returned 404", new RestException("Server returned 404").getMessage());
	}
}
