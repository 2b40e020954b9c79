/*
 * Pins down StringUtils' text helpers with tables of inputs and expected answers. It covers
 * emptiness and blankness with their negations, the e-mail check, encode giving Base64 of UTF-8,
 * and encrypt giving a lower-case hex digest of UTF-8. Each assertion's message quotes the input,
 * so a failing row names itself.
 */
package com.solberix.parenttoolsandroidmobile.util;

import static org.junit.Assert.assertEquals;

import java.util.Base64;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void emptyMeansNoCharactersAndBlankMeansNoneButWhitespace() {
        String[] inputs = {null, "", " ", " \t\n", "a", " a "};
        // The arrays line up by index with inputs: null counts as both empty and blank, and
        // whitespace-only strings are blank but not empty.
        boolean[] empty = {true, true, false, false, false, false};
        boolean[] blank = {true, true, true, true, false, false};
        for (int i = 0; i < inputs.length; i++) {
            String what = "'" + inputs[i] + "'";
            assertEquals(what, empty[i], StringUtils.isEmpty(inputs[i]));
            assertEquals(what, !empty[i], StringUtils.isNotEmpty(inputs[i]));
            assertEquals(what, blank[i], StringUtils.isBlank(inputs[i]));
            assertEquals(what, !blank[i], StringUtils.hasText(inputs[i]));
        }
    }

    @Test
    public void anEmailHasANameAnAtADomainAndATopLevelOfTwoLettersOrMore() {
        String[] good = {"liming@example.com", "li.ming+home@mail.example.com", "L_M%1@a-b.cn"};
        // These are rejected: missing name, @ or domain, a top level of one letter or ending in a
        // digit, a space anywhere, a doubled @, and a domain starting with a dot.
        String[] bad = {null, "", "liming", "liming@", "@example.com", "liming@example", "liming@example.c",
                "li ming@example.com", "liming@@example.com", "liming@example.com1", "liming@.com",
                " liming@example.com "};
        for (String s : good) {
            assertEquals("'" + s + "'", true, StringUtils.isEmail(s));
        }
        for (String s : bad) {
            assertEquals("'" + s + "'", false, StringUtils.isEmail(s));
        }
    }

    @Test
    public void encodeIsBase64OfUtf8AndComesBack() {
        assertEquals("bGltaW5n", StringUtils.encode("liming"));
        assertEquals("cGFzczEyMzQ=", StringUtils.encode("pass1234"));
        assertEquals("5p2O5piO", StringUtils.encode("李明"));
        assertEquals("", StringUtils.encode(""));
        // null gives an empty string rather than throwing, and encrypt does the same below.
        assertEquals("", StringUtils.encode(null));
        String longer = "a password long enough to need more than one line of base64 output, 76 chars";
        // java.util.Base64's basic decoder rejects line breaks, so a long input must be encoded as
        // one unwrapped line to come back.
        assertEquals(longer, new String(Base64.getDecoder().decode(StringUtils.encode(longer))));
    }

    @Test
    public void encryptIsTheLowerCaseHexMd5OfUtf8() {
        assertEquals("b4af804009cb036a4ccdc33431ef9ac9", StringUtils.encrypt("pass1234"));
        assertEquals("15095d14367f7f02655030d498a4ba03", StringUtils.encrypt("李明"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", StringUtils.encrypt(""));
        assertEquals("", StringUtils.encrypt(null));
    }
}
