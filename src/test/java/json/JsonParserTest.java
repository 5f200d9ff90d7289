/*
 * Checks JsonParser: isValid accepts only a complete JSON object, and parse fills a reply class's
 * fields from keys of the same name.
 */
package json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.carpool.model.CarpoolingDetailResponse;
import app.carpool.model.PassengerInfo;

import org.junit.Test;

public class JsonParserTest {
	@Test
	public void onlyAJsonObjectIsAReply() {
		// A trailing newline after the object is accepted; blank text, HTML, a bare word and a
		// cut-off object are not.
		assertTrue(JsonParser.isValid("{\"status\":\"ok\",\"msg\":\"\"}\n"));
		assertFalse(JsonParser.isValid(null));
		assertFalse(JsonParser.isValid(" \n"));
		assertFalse(JsonParser.isValid("<html><body>502 Bad Gateway</body></html>\n"));
		assertFalse(JsonParser.isValid("ok"));
		assertFalse(JsonParser.isValid("{\"status\":"));
	}

	@Test
	public void keysFillFieldsOfTheSameName() {
		CarpoolingDetailResponse r = (CarpoolingDetailResponse) JsonParser.parse(
				"{\"status\":1002,\"d_des\":\"西站\",\"startTime\":1700000000,\"extra\":1,"
						+ "\"passengers\":[{\"nickname\":\"李\",\"confirm\":true}]}", CarpoolingDetailResponse.class);
		// The number 1002 lands in the String status as "1002". msg, absent from the text, stays
		// null, and the unknown key "extra" is skipped.
		assertEquals("1002", r.getStatus());
		assertNull(r.getMsg());
		assertEquals("西站", r.getD_des());
		assertEquals(1700000000L, r.getStartTime());
		assertTrue(r.getPassengers().get(0).isConfirm());
		// Inserting at index 0 works and shifts the parsed passenger to index 1, so the parsed
		// list can be changed.
		r.getPassengers().add(0, new PassengerInfo());
		assertEquals("李", r.getPassengers().get(1).getNickname());
	}
}
