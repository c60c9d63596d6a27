/*
 * Maps a vendor extension access command parameter to and from LLRP bits and XML. On the binary
 * side the vendor identifier, subtype, command request and Custom parameters are written in a
 * fixed order, and decodeBinarySpecific expects exactly that order back. On the XML side encodeXML
 * writes the request and then the Custom children, while decodeXML insists on the request child
 * and rebuilds the Custom list from scratch. Accessors and addToCustomList work on the same two
 * fields that both codecs read and replace.
 */
package org.weldalia.ltk.generated.custom.parameters;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.weldalia.ltk.exceptions.InvalidLLRPMessageException;
import org.weldalia.ltk.exceptions.MissingParameterException;
import org.weldalia.ltk.generated.interfaces.AccessCommandOpSpec;
import org.weldalia.ltk.generated.parameters.Custom;
import org.weldalia.ltk.types.LLRPBitList;
import org.weldalia.ltk.types.SignedShort;
import org.weldalia.ltk.types.UnsignedInteger;
import org.weldalia.ltk.types.UnsignedShort;

/**
 * Vendor extension parameter of subtype 92, used as an access command op spec. It holds one
 * required ZenmeLioIDSSL900ACommandRequest and then any number of Custom parameters, always in
 * that order.
 */
public class ZenmeLioIDSSL900AGetMeasurementSetup extends Custom implements AccessCommandOpSpec {

    /**
     * Stored into parameterSubtype by the no-argument and Element constructors, together with the
     * fixed vendor identifier.
     */
    public static final int PARAMETER_SUBTYPE = 92;

    private static final Logger LOGGER = Logger.getLogger(ZenmeLioIDSSL900AGetMeasurementSetup.class);

    /**
     * Mandatory child: encodeXML throws if it is missing, and encodeBinarySpecific appends it
     * without a fallback.
     */
    private ZenmeLioIDSSL900ACommandRequest zenmeLioIDSSL900ACommandRequest;

    /**
     * Begins as an empty list; both decoders swap in a fresh list, and a null value is handled by
     * the encoders and by addToCustomList.
     */
    private List<Custom> customList = new LinkedList<Custom>();

    public ZenmeLioIDSSL900AGetMeasurementSetup() {
        this.vendorIdentifier = new UnsignedInteger(26554);
        this.parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    }

    /**
     * The XML decoder leaves the vendor identifier and subtype alone, which is why they are
     * assigned first. A missing request child ends in MissingParameterException.
     */
    public ZenmeLioIDSSL900AGetMeasurementSetup(Element e) throws InvalidLLRPMessageException {
        this.vendorIdentifier = new UnsignedInteger(26554);
        this.parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
        decodeXML(e);
    }

    /**
     * Rebuilds from the other parameter's encoded bits, so the vendor identifier and subtype are
     * whatever those bits hold, not the constants.
     */
    public ZenmeLioIDSSL900AGetMeasurementSetup(Custom custom) {
        decodeBinary(custom.encodeBinary());
    }

    public ZenmeLioIDSSL900AGetMeasurementSetup(LLRPBitList list) {
        decodeBinary(list);
    }

    /**
     * Appends fields in the order decodeBinarySpecific reads them: vendor identifier, subtype,
     * request, then the Custom list in order.
     */
    public LLRPBitList encodeBinarySpecific() {
        LLRPBitList resultBits = new LLRPBitList();

        if (vendorIdentifier == null) {
            LOGGER.warn(" vendorIdentifier not set");
        }

        resultBits.append(vendorIdentifier.encodeBinary());

        if (parameterSubtype == null) {
            LOGGER.warn(" parameterSubtype not set");
        }

        resultBits.append(parameterSubtype.encodeBinary());

        if (zenmeLioIDSSL900ACommandRequest == null) {
            LOGGER.warn(" zenmeLioIDSSL900ACommandRequest not set");
        }

        resultBits.append(zenmeLioIDSSL900ACommandRequest.encodeBinary());

        // No bits follow the request when the list is null or empty.
        if (customList == null) {
            LOGGER.info(" customList not set");
        } else {
            for (Custom field : customList) {
                resultBits.append(field.encodeBinary());
            }
        }

        return resultBits;
    }

    /**
     * Builds everything in the zenmelio namespace and ignores llrpNs. The request child takes its
     * simple class name, matching the name decodeXML searches for.
     */
    public Content encodeXML(String name, Namespace llrpNs) {
        Namespace zenmeLioNs = Namespace.getNamespace("zenmelio",
                                                        "http://www.zenmelio.com/ltk/schema/extension/xml/1.0/");
        Element element = new Element(name, zenmeLioNs);

        // The exception is thrown before any content is added, so a caller never gets a half-built
        // element.
        if (zenmeLioIDSSL900ACommandRequest == null) {
            LOGGER.info("zenmeLioIDSSL900ACommandRequest not set");
            throw new MissingParameterException("zenmeLioIDSSL900ACommandRequest not set");
        }

        element.addContent(
                zenmeLioIDSSL900ACommandRequest.encodeXML(zenmeLioIDSSL900ACommandRequest.getClass()
                        .getSimpleName(), zenmeLioNs));

        if (customList == null) {
            LOGGER.info("customList not set");
        } else {
            for (Custom field : customList) {
                // The element name is the bare class name; stripping the package from
                // org.weldalia.ltk.generated.parameters.Custom leaves Custom.
                element.addContent(field.encodeXML(field.getClass().getName()
                        .replaceAll(field.getClass().getPackage().getName() + ".", ""), zenmeLioNs));
            }
        }

        return element;
    }

    /**
     * pos tracks the bit offset as the method reads the two UnsignedInteger fields, one parameter
     * header and then Custom parameters to the end of the bits.
     */
    protected void decodeBinarySpecific(LLRPBitList binary) {

        int pos = 0;
        int tempLength = 0;
        boolean tempBit = false;
        SignedShort tempShort = null;
        UnsignedShort tempUShort = null;

        vendorIdentifier = new UnsignedInteger(binary.subList(pos, UnsignedInteger.length()));
        pos += UnsignedInteger.length();

        parameterSubtype = new UnsignedInteger(binary.subList(pos, UnsignedInteger.length()));
        pos += UnsignedInteger.length();

        // A set first bit means an LLRP TV header with a 7-bit type after it; a clear bit means a
        // TLV header with 6 reserved bits, a 10-bit type from pos+6 and a 16-bit byte length from
        // pos+16. Multiplying by 8 converts to bits: a length of 20 bytes becomes 160.
        tempBit = binary.get(pos);
        if (tempBit) {
            tempShort = new SignedShort(binary.subList(pos + 1, 8 - 1));
        } else {
            tempShort = new SignedShort(binary.subList(pos + 8 - 2, 10));

            tempUShort = new UnsignedShort(binary.subList(pos + 8 - 2 + 10, 16));
            tempLength = tempUShort.toShort() * 8;
        }

        // A TV-encoded request takes its length from ZenmeLioIDSSL900ACommandRequest.length(). If
        // the type differs, pos stays put and the Custom loop begins at that same header.
        if (tempShort.equals(ZenmeLioIDSSL900ACommandRequest.TYPENUM)) {
            tempBit = binary.get(pos);
            if (tempBit) {
                tempLength = ZenmeLioIDSSL900ACommandRequest.length();
            }
            zenmeLioIDSSL900ACommandRequest =
                    new ZenmeLioIDSSL900ACommandRequest(binary.subList(pos, tempLength));
            pos += tempLength;
        } else {
            LOGGER.warn("parameter " + zenmeLioIDSSL900ACommandRequest +
                        " not set but it is not optional");
        }

        customList = new LinkedList<Custom>();
        // Every pass takes the 16-bit byte length found at pos+16 and cuts that many bytes,
        // starting at pos, into one Custom.
        while (pos < binary.length()) {
            tempShort = new SignedShort(binary.subList(pos + 8 - 2, 10));

            tempUShort = new UnsignedShort(binary.subList(pos + 16, 16));
            tempLength = tempUShort.toShort() * 8;

            // Ends the loop when the length is zero or negative or longer than what is left. With
            // 96 bits left, a length field of 16 gives 128 and stops, leaving earlier Customs in
            // the list.
            if (tempLength <= 0 || tempLength > binary.length() - pos) {
                LOGGER.warn("invalid length " + tempLength + " for Custom parameter at position " + pos);
                break;
            }

            Custom tempcustomList = new Custom(binary.subList(pos, tempLength));
            customList.add(tempcustomList);
            pos += tempLength;
        }

    }

    /**
     * The lookups use the namespace of the element passed in.
     */
    public void decodeXML(Element element) throws InvalidLLRPMessageException {

        Element temp;

        temp = element.getChild("ZenmeLioIDSSL900ACommandRequest", element.getNamespace());

        if (temp == null) {
            LOGGER.warn(
                    "ZenmeLioIDSSL900AGetMeasurementSetup misses non optional parameter of type zenmeLioIDSSL900ACommandRequest");
            throw new MissingParameterException(
                    "ZenmeLioIDSSL900AGetMeasurementSetup misses non optional parameter of type zenmeLioIDSSL900ACommandRequest");
        } else {
            zenmeLioIDSSL900ACommandRequest = new ZenmeLioIDSSL900ACommandRequest(temp);
            LOGGER.info(
                    "setting parameter zenmeLioIDSSL900ACommandRequest for parameter ZenmeLioIDSSL900AGetMeasurementSetup");
        }

        // A fresh list replaces the old one, so previously added Customs are lost; no matching
        // children leave it empty.
        customList = new LinkedList<Custom>();
        List<Element> tempList = element.getChildren("Custom", element.getNamespace());
        if ((tempList == null) || (tempList.isEmpty())) {
            LOGGER.info(
                    "ZenmeLioIDSSL900AGetMeasurementSetup misses non optional parameter of type customList");
        } else {
            for (Element tempElement : tempList) {
                customList.add(new Custom(tempElement));
                LOGGER.debug("adding Custom to customList ");
            }
        }

    }

    public void setZenmeLioIDSSL900ACommandRequest(ZenmeLioIDSSL900ACommandRequest ZenmeLioIDSSL900ACommandRequest) {
        this.zenmeLioIDSSL900ACommandRequest = ZenmeLioIDSSL900ACommandRequest;
    }

    /**
     * Keeps a reference to the caller's list, so changes made to it later are encoded; null is
     * allowed.
     */
    public void setCustomList(List<Custom> CustomList) {
        this.customList = CustomList;
    }

    public ZenmeLioIDSSL900ACommandRequest getZenmeLioIDSSL900ACommandRequest() {
        return zenmeLioIDSSL900ACommandRequest;
    }

    public List<Custom> getCustomList() {
        return customList;
    }

    /**
     * Makes a new list when the field is null, as happens after setCustomList(null).
     */
    public void addToCustomList(Custom CustomListItem) {
        if (this.customList == null) {
            this.customList = new LinkedList<Custom>();
        }

        this.customList.add(CustomListItem);
    }

    /**
     * Always returns 0.
     */
    public static Integer length() {
        int length = 0;

        return length;
    }

    public String getName() {
        return "$parameter.Name";
    }

}
