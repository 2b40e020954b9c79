/*
 * Checks how Result reads a server reply. The constructor takes the raw body, and parseData
 * returns a model of the given type only for a success with JSON data, otherwise null. Alongside,
 * mErrorInfo takes the text data of a success or a failure, and serverTime is read only on
 * success. Replies that are null, empty, not JSON or missing success give neither a model nor a
 * message.
 */
package com.solberix.parenttoolsandroidmobile.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.junit.Test;

/** Result.parseData reads the servers' envelope: success "0" or not, dataFormat "1" (JSON) or "0" (text). */
public class ResultTest {

    /**
     * A plain class is enough as a Type for a non-generic model, while the generic list below
     * needs a TypeToken.
     */
    private static final Type LOGIN = LoginResultModel.class;

    private static String envelope(String success, String dataFormat, String data) {
        // data is inserted raw, so callers pass JSON: an object or array for format "1", and a
        // quoted string for text.
        return "{\"success\":\"" + success + "\",\"serverTime\":\"2026-03-01 08:00:00\",\"dataFormat\":\""
                + dataFormat + "\",\"data\":" + data + "}";
    }

    @Test
    public void successWithJsonDataGivesTheModel() {
        Result<LoginResultModel> r = new Result<>(envelope("0", "1", "{\"result\":\"101\",\"msg\":\"Welcome, Li Ming!\"}"));
        LoginResultModel m = r.parseData(LOGIN);
        assertEquals("101", m.result);
        assertEquals("Welcome, Li Ming!", m.msg);
        assertNull(r.mErrorInfo);
        assertEquals("2026-03-01 08:00:00", r.serverTime);

        Result<ArrayList<String>> list = new Result<>("\ufeff" + envelope("0", "1", "[\"1\",\"2\"]")); // a BOM is dropped
        assertEquals(2, list.parseData(new TypeToken<ArrayList<String>>() { }.getType()).size());

        Result<LoginResultModel> noTime = new Result<>("{\"success\":\"0\",\"dataFormat\":\"1\",\"data\":{\"result\":\"1\"}}");
        assertEquals("1", noTime.parseData(LOGIN).result);
        // A success without serverTime leaves it as an empty string, while a failure leaves it
        // null.
        assertEquals("", noTime.serverTime);
    }

    @Test
    public void successWithTextDataGivesTheMessageAndNoModel() {
        Result<LoginResultModel> r = new Result<>(envelope("0", "0", "\"Nothing to show.\""));
        assertNull(r.parseData(LOGIN));
        assertEquals("Nothing to show.", r.mErrorInfo);

        Result<LoginResultModel> other = new Result<>(envelope("0", "2", "\"?\"")); // an unknown format: neither
        assertNull(other.parseData(LOGIN));
        assertNull(other.mErrorInfo);
    }

    @Test
    public void failureGivesTheServersMessageAndNoModel() {
        Result<LoginResultModel> r = new Result<>(envelope("1", "0", "\"Unknown member.\""));
        assertNull(r.parseData(LOGIN));
        assertEquals("Unknown member.", r.mErrorInfo);
        assertNull("only a success carries the time", r.serverTime);

        // A failure with no dataFormat or data gives null for both model and message rather than
        // throwing.
        Result<LoginResultModel> bare = new Result<>("{\"success\":\"1\"}");
        assertNull(bare.parseData(LOGIN));
        assertNull(bare.mErrorInfo);
    }

    @Test
    public void anAnswerThatIsNoEnvelopeGivesNothing() {
        // The last body has a format and data but no success field, so it is treated like the
        // unreadable bodies.
        for (String body : new String[]{null, "", "<html>502</html>", "{\"dataFormat\":\"1\",\"data\":{}}"}) {
            Result<LoginResultModel> r = new Result<>(body);
            assertNull(body, r.parseData(LOGIN));
            assertNull(body, r.mErrorInfo);
        }
    }
}
