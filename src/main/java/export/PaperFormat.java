/*
 * Paper sizes offered for PDF export, each with a display label and a lowercase code; the code
 * goes to the repository export and into the exported file name.
 */
package export;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaperFormat {
    US_Letter("US Letter", "us-letter"),
    US_Legal("US Legal", "us-legal"),
    A4("A4", "a4"),
    A3("A3", "a3");

    private static final EnumEntries<PaperFormat> lookupTable = EnumEntriesKt.enumEntries(values());
    private final String code;
    private final String label;

    PaperFormat(String label, String code) {
        this.label = label;
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getLabel() {
        return this.label;
    }
}
