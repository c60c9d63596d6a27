// Stand-in for the ZenmeLio RFID reader SDK's Gen2 types (vendor SDK, served by no registry): the
// memory banks, the Select and TagData filters and the ReadData operation.
package com.zenmelio.old;

public class Gen2 {

    public enum Bank { RESERVED, EPC, TID, USER }

    public interface TagFilter {
        boolean matches(String epc);
    }

    public interface TagOp {
    }

    public static class Select implements TagFilter {
        final boolean invert;

        public Select(boolean invert, Bank bank, int bitPointer, int bitLength, byte[] mask) {
            this.invert = invert;
        }

        // A select with an empty mask matches every tag.
        @Override
        public boolean matches(String epc) {
            return !invert;
        }
    }

    public static class TagData implements TagFilter {
        final String epc;

        public TagData(String epc) {
            this.epc = epc;
        }

        @Override
        public boolean matches(String epc) {
            return this.epc.equalsIgnoreCase(epc);
        }
    }

    public static class ReadData implements TagOp {
        public ReadData(Bank bank, int wordAddress, byte length) {
        }
    }
}
