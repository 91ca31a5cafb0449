/*
 * Holds a single enabled flag, and every other setter discards its argument, so only isEnabled
 * reflects an earlier call.
 */
package barcode;

public final class Options {
    /**
     * False until setEnabled is called.
     */
    private boolean enabled;

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setFormat(String format) {
    }

    public void setMargin(int margin) {
    }

    public void setCharacterSet(String characterSet) {
    }

    public void setEncoding(String encoding) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTimeout(long timeout) {
    }

    @Deprecated
    public void setHints(int[] hints) {
    }

    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }

    public void setLanguage(String language) {
    }

    public void setMaxSize(long mMaxSize) {
    }
}
