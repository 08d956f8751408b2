/*
 * Enumerates the export formats offered for a song, each with a display label and a short layout
 * code. PDF and DXF entries for the same layout share a code, and MIDI carries an empty code.
 */
package app.export;

public enum ExportOption {
    K15_PDF("PDF - Kikkerland 15", "K15"),
    GI20_PDF("PDF - Grand Illusions 20", "GI20"),
    GI30_PDF("PDF - Grand Illusions 30", "GI30"),
    WG20_PDF("PDF - Wintergatan 20 (custom)", "WG20"),
    GI30F_PDF("PDF - Grand Illusions 30 (F scale)", "GI30F"),
    MIDI("MIDI", ""),
    K15_DXF("DXF - Kikkerland 15", "K15"),
    GI20_DXF("DXF - Grand Illusions 20", "GI20"),
    GI30_DXF("DXF - Grand Illusions 30", "GI30"),
    WG20_DXF("DXF - Wintergatan 20 (custom)", "WG20"),
    GI30F_DXF("DXF - Grand Illusions 30 (F scale)", "GI30F");

    private final String label;
    /**
     * Appended in parentheses to exported DXF file names, e.g. "(GI20)" for GI20_DXF.
     */
    private final String code;

    ExportOption(String label, String code) {
        this.label = label;
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
    public final String getLabel() {
        return label;
    }

}
