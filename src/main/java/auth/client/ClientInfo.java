/*
 * Fieldless value type. toString returns fixed text, every ClientInfo equals every other, and all
 * instances share one constant hash code, which keeps hashing consistent with that equality.
 */
package auth.client;

/**
 * Holds client credentials
 */
public final class ClientInfo {

    @Override
    public String toString() {
        return "ClientInfo(clientId=YOUR_CLIENT_ID, clientSecret=YOUR_CLIENT_SECRET)";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ClientInfo)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 1101808811;
    }
}
