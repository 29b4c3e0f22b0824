/*
 * Immutable value carrying one loaded flag. Equality and hash use only that flag, so two instances
 * with the same flag are interchangeable as set members or map keys.
 */
package app.phoneverification.ui;

import app.util.CommonUtils;

public final class OnScreenLoaded extends CommonUtils {
    public final boolean loaded;

    public OnScreenLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof OnScreenLoaded)) {
                return false;
            } else {
                OnScreenLoaded other = (OnScreenLoaded) o;
                return this.loaded == other.loaded;
            }
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "OnScreenLoaded(loaded=" + this.loaded + ')';
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.loaded);
    }
}
