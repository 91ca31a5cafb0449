/*
 * Checks that ISODateFormatter writes UTC with milliseconds and a Z suffix, reads back offsets
 * other than Z, and rejects text that has no millisecond part.
 */
package re.notifica.util;

import static org.junit.Assert.assertEquals;

import java.text.ParseException;
import java.util.Date;
import org.junit.Test;

public class ISODateFormatterTest {

    @Test
    public void formatsAsUtcAndParsesBack() throws ParseException {
        Date date = new Date(1_700_000_000_123L);
        String text = ISODateFormatter.format(date);
        assertEquals("2023-11-14T22:13:20.123Z", text);
        // Formatting and then parsing gives back the same instant, down to the 123 ms.
        assertEquals(date, ISODateFormatter.parse(text));
        // A +01:00 wall time one hour later than the UTC one names the same instant.
        assertEquals(date, ISODateFormatter.parse("2023-11-14T23:13:20.123+01:00"));
    }

    @Test(expected = ParseException.class)
    public void refusesTooShortDates() throws ParseException {
        // Without the millisecond part the parse throws ParseException.
        ISODateFormatter.parse("2023-11-14T22:13:20Z");
    }
}
