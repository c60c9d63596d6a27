/*
 * Converts a vendor extension access command parameter between its LLRP binary form and its XML
 * form. encodeBinarySpecific writes the vendor identifier, the subtype, the command request and
 * then each Custom parameter, and decodeBinarySpecific reads them back in that same order, so the
 * two must change together. The XML path mirrors this: encodeXML emits the request child and then
 * Custom children, and decodeXML requires the request child and rebuilds the Custom list. The
 * setters, getters and addToCustomList share the same two fields with both codecs.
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
 * Vendor extension parameter of subtype 78, used as an access command op spec. Its body is one
 * required ZenmeLioIDSSL900ACommandRequest followed by zero or more Custom parameters, in that
 * order.
 */
public class ZenmeLioIDSSL900AGetLogState extends Custom implements AccessCommandOpSpec {

    /**
     * Written into parameterSubtype by the no-argument and Element constructors, next to the fixed
     * vendor identifier.
     */
    public static final int PARAMETER_SUBTYPE = 78;

    private static final Logger LOGGER = Logger.getLogger(ZenmeLioIDSSL900AGetLogState.class);

    /**
     * Required child: encodeXML throws when it is null, and the binary encoder appends it
     * unconditionally.
     */
    private ZenmeLioIDSSL900ACommandRequest zenmeLioIDSSL900ACommandRequest;

    /**
     * Starts empty; each decode replaces it with a new list, and the encoders and addToCustomList
     * accept a null value.
     */
    private List<Custom> customList = new LinkedList<Custom>();

    public ZenmeLioIDSSL900AGetLogState() {
        this.vendorIdentifier = new UnsignedInteger(26554);
        this.parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    }

    /**
     * decodeXML does not read the vendor identifier or the subtype, so they are set here before it
     * runs. Throws MissingParameterException when the request child is absent.
     */
    public ZenmeLioIDSSL900AGetLogState(Element e) throws InvalidLLRPMessageException {
        this.vendorIdentifier = new UnsignedInteger(26554);
        this.parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
        decodeXML(e);
    }

    /**
     * Round-trips the given parameter through its binary encoding, so the vendor identifier and
     * subtype come from those bits rather than from the constants.
     */
    public ZenmeLioIDSSL900AGetLogState(Custom custom) {
        decodeBinary(custom.encodeBinary());
    }

    public ZenmeLioIDSSL900AGetLogState(LLRPBitList list) {
        decodeBinary(list);
    }

    /**
     * The field order here must match decodeBinarySpecific: vendor identifier, subtype, command
     * request, then each Custom in list order.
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

        // A null list and an empty list both add no bits after the request.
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
     * Children go into the zenmelio namespace, and the llrpNs argument is not used. The request
     * child is named by its simple class name, which is the name decodeXML looks up.
     */
    public Content encodeXML(String name, Namespace llrpNs) {
        Namespace zenmeLioNs = Namespace.getNamespace("zenmelio",
                                                        "http://www.zenmelio.com/ltk/schema/extension/xml/1.0/");
        Element element = new Element(name, zenmeLioNs);

        // Throwing here happens before any child is added, so no partial element is returned.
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
                // The element name is the class name with its package prefix removed, for example
                // Custom for org.weldalia.ltk.generated.parameters.Custom.
                element.addContent(field.encodeXML(field.getClass().getName()
                        .replaceAll(field.getClass().getPackage().getName() + ".", ""), zenmeLioNs));
            }
        }

        return element;
    }

    /**
     * Walks the bits with pos as a running offset: two UnsignedInteger fields, then one parameter
     * header, then Custom parameters until the bits run out.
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

        // The first header bit selects the LLRP encoding. Set means TV, with a 7-bit type after
        // the flag; clear means TLV, with 6 reserved bits, a 10-bit type at pos+6 and a 16-bit
        // byte length at pos+16. The byte length is turned into bits, so a length field of 12
        // gives 96.
        tempBit = binary.get(pos);
        if (tempBit) {
            tempShort = new SignedShort(binary.subList(pos + 1, 8 - 1));
        } else {
            tempShort = new SignedShort(binary.subList(pos + 8 - 2, 10));

            tempUShort = new UnsignedShort(binary.subList(pos + 8 - 2 + 10, 16));
            tempLength = tempUShort.toShort() * 8;
        }

        // For a TV header the length comes from ZenmeLioIDSSL900ACommandRequest.length() instead
        // of the header. On a type mismatch pos is not advanced, so the Custom loop starts reading
        // at the same offset.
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
        // Each pass reads the 16-bit byte length at pos+16 and takes that many bytes, counted from
        // pos, as one Custom.
        while (pos < binary.length()) {
            tempShort = new SignedShort(binary.subList(pos + 8 - 2, 10));

            tempUShort = new UnsignedShort(binary.subList(pos + 16, 16));
            tempLength = tempUShort.toShort() * 8;

            // Stops on a zero or negative length or on one longer than the remaining bits. With 64
            // bits left, a length field of 10 gives 80 and ends the loop, keeping the Customs
            // already read.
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
     * Both children are looked up in the namespace of the given element itself.
     */
    public void decodeXML(Element element) throws InvalidLLRPMessageException {

        Element temp;

        temp = element.getChild("ZenmeLioIDSSL900ACommandRequest", element.getNamespace());

        if (temp == null) {
            LOGGER.warn(
                    "ZenmeLioIDSSL900AGetLogState misses non optional parameter of type zenmeLioIDSSL900ACommandRequest");
            throw new MissingParameterException(
                    "ZenmeLioIDSSL900AGetLogState misses non optional parameter of type zenmeLioIDSSL900ACommandRequest");
        } else {
            zenmeLioIDSSL900ACommandRequest = new ZenmeLioIDSSL900ACommandRequest(temp);
            LOGGER.info(
                    "setting parameter zenmeLioIDSSL900ACommandRequest for parameter ZenmeLioIDSSL900AGetLogState");
        }

        // The list is replaced rather than appended to, so Customs added before decoding are
        // dropped; with no Custom children it stays empty.
        customList = new LinkedList<Custom>();
        List<Element> tempList = element.getChildren("Custom", element.getNamespace());
        if ((tempList == null) || (tempList.isEmpty())) {
            LOGGER.info(
                    "ZenmeLioIDSSL900AGetLogState misses non optional parameter of type customList");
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
     * Stores the given list itself, so later changes to it show up in encoding; null is accepted.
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
     * Recreates the list when it is null, for example after setCustomList(null).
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
