// Stand-in written for this project from the app's calls, for the Espressif BluFi library
// (blufi.espressif), which no registry serves. See blufi.espressif.BlufiClient.
package blufi.espressif.response;

/** The device's version report. The app reads nothing from it; no device answers here, so none is made. */
public class BlufiVersionResponse {
}
