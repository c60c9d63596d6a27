/*
 * Holds one current IMSI string and a set of further IMSIs, both fixed as references at
 * construction; the nested builder collects them one call at a time and passes both to the
 * constructor.
 */
package me.garrotor.app.peripheral.model;

import java.util.HashSet;
import java.util.Set;

public class PepWaveSimImsiData {

    private final String currentImsi;

    private final Set<String> imsis;

    public PepWaveSimImsiData(final String currentImsi, final Set<String> imsis) {
        this.currentImsi = currentImsi;
        this.imsis = imsis;
    }

    public String getCurrentImsi() {
        return currentImsi;
    }

    public Set<String> getImsis() {
        return imsis;
    }

    @Override
    public String toString() {
        return "PepWaveSimImsiData{" +
            "currentImsi='" + currentImsi + '\'' +
            ", imsis=" + imsis +
            '}';
    }

    public static class Builder {

        /**
         * Stays null if currentImsi is never called before build.
         */
        String currentImsi;
        /**
         * A HashSet, so adding the same IMSI twice keeps a single entry, and iteration order is
         * not insertion order.
         */
        final Set<String> imsis = new HashSet<>();

        public Builder currentImsi(final String currentImsi) {
            this.currentImsi = currentImsi;
            return this;
        }

        public Builder addImsi(final String imsi) {
            this.imsis.add(imsi);
            return this;
        }

        public PepWaveSimImsiData build() {
            return new PepWaveSimImsiData(currentImsi, imsis);
        }
    }
}
