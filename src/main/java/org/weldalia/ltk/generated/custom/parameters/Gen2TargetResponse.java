/*
 * Converts a vendor custom parameter with a single unsigned byte target value and trailing nested
 * Custom sub-parameters between LLRP bit lists and JDOM XML. The constructors either fix the
 * vendor identifier and subtype or take them from decoded bits. Encoding then writes the
 * identifier, the subtype, targetValue and each list entry in turn, and decoding reads that same
 * sequence back. The XML form uses a TargetValue child and one child per list entry.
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
import org.weldalia.ltk.generated.parameters.Custom;
import org.weldalia.ltk.types.LLRPBitList;
import org.weldalia.ltk.types.SignedShort;
import org.weldalia.ltk.types.UnsignedByte;
import org.weldalia.ltk.types.UnsignedInteger;
import org.weldalia.ltk.types.UnsignedShort;

public class Gen2TargetResponse extends Custom {
    /**
     * Equal to the subtype literal the constructors store.
     */
    public static final int PARAMETER_SUBTYPE = 229;
    private static final Logger LOGGER = Logger.getLogger(Gen2TargetResponse.class);

    protected UnsignedByte targetValue;
    /**
     * Holds the nested sub-parameters in encoding order; getCustomList returns this same list
     * object.
     */
    private List<Custom> customList = new LinkedList<Custom>();

    // Default constructor
    public Gen2TargetResponse() {
        vendorIdentifier = new UnsignedInteger(0x67ba);
        parameterSubtype  = new UnsignedInteger(229);
    }

    // Constructor that decodes a JDOM XML element
    public Gen2TargetResponse(Element element) throws InvalidLLRPMessageException {
        vendorIdentifier = new UnsignedInteger(0x67ba);
        parameterSubtype  = new UnsignedInteger(229);
        decodeXML(element);
    }

    // Constructor that re-decodes a generic Custom parameter
    public Gen2TargetResponse(Custom custom) {
        // Nothing is set before decoding, so vendorIdentifier and parameterSubtype end up as
        // whatever the re-encoded bits carry.
        decodeBinary(custom.encodeBinary());
    }

    // Constructor that decodes a binary encoding
    public Gen2TargetResponse(LLRPBitList list) {
        decodeBinary(list);
    }
    @Override
    public LLRPBitList encodeBinarySpecific() {
        LLRPBitList resultBits = new LLRPBitList();

        if (vendorIdentifier==null) {
            LOGGER.warn(" vendorIdentifier not set");
        }
        resultBits.append(vendorIdentifier.encodeBinary());
        if (parameterSubtype==null) {
            LOGGER.warn(" parameterSubtype not set");
        }
        resultBits.append(parameterSubtype.encodeBinary());
        if (targetValue==null) {
            LOGGER.warn(" targetValue not set");
            // A null targetValue aborts encoding with MissingParameterException before the value
            // would be appended.
            throw new MissingParameterException(" targetValue not set");
        }
        resultBits.append( targetValue.encodeBinary());
        if (customList==null) {
            LOGGER.info(" customList not set");
        } else {
            for (Custom field : customList) {
                resultBits.append(field.encodeBinary());
            }
        }
        return resultBits;
    }

    @Override
    public Content encodeXML(String name,Namespace ns) {
        // This prefixed namespace is used for the element and all its children; the ns parameter
        // passed in has no effect.
        Namespace namespace = Namespace.getNamespace("zenmelio", "http://www.zenmelio.com/ltk/schema/extension/xml/1.0/");

        Element element = new Element(name,namespace);

        if (targetValue==null) {
            LOGGER.warn(" targetValue not set");
            throw new MissingParameterException(" targetValue not set");
        }
        element.addContent(targetValue.encodeXML("TargetValue",namespace));
        if (customList==null) {
            LOGGER.info("customList not set");
        }else {
            for ( Custom field : customList) {
                // The element name is the class name with its package prefix removed. For example,
                // org.weldalia.ltk.generated.parameters.Custom becomes Custom.
                element.addContent(field.encodeXML(field.getClass().getName().replaceAll(field.getClass().getPackage().getName()+".", ""),namespace));
            }
        }
        return element;
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList binary) {
        // position is a bit offset into the given list, advanced by each type's length() after its
        // read so that the fields follow one another without gaps.
        int position = 0;
        vendorIdentifier = new UnsignedInteger(binary.subList(position, UnsignedInteger.length()));
        position+=UnsignedInteger.length();
        parameterSubtype = new UnsignedInteger(binary.subList(position,UnsignedInteger.length()));
        position+=UnsignedInteger.length();

        targetValue =  new UnsignedByte(binary.subList(position,UnsignedByte.length()));
        position += UnsignedByte.length();
        customList = new LinkedList<Custom>();
        // walk over the trailing sub-parameters by their encoded byte length
        while (position<binary.length()) {
            int tempByteLength;
            int tempLength;
            // Reads the sub-parameter header at the current offset: a 10-bit type starting 6 bits
            // in, and a 16-bit byte length starting 16 bits in.
            SignedShort tempSignedShort = new SignedShort(binary.subList(position+6,10));
            UnsignedShort paramLength = new UnsignedShort(binary.subList(position+16,16));
            org.weldalia.ltk.generated.parameters.Custom tempCustom;
            tempByteLength = paramLength.toShort();
            // Converts bytes to bits; a sub-parameter whose length field reads 8 gives 64, so the
            // next header is expected 64 bits further on.
            tempLength = tempByteLength*8;
            // Stopping on a zero or negative length keeps the loop from spinning forever on a
            // header that never advances position.
            if (tempLength <= 0) {
                LOGGER.warn("invalid sub-parameter length " + tempByteLength + " at bit position " + position);
                break;
            }
            tempCustom = new Custom(binary.subList(position, tempLength));
            customList.add(tempCustom);

            position+=tempLength;
        }
    }

    @Override
    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        Element temp;
        List tempList;

        temp = element.getChild("TargetValue", element.getNamespace());
        // An absent TargetValue child leaves targetValue as it was; on a new instance it stays
        // null and encodeXML will then throw.
        if (temp != null) {
            targetValue = new UnsignedByte(temp);
        }
        customList = new LinkedList<Custom>();
        // Child lookup uses the element's own namespace and the fixed name Custom; if nothing is
        // found, customList stays empty.
        tempList = element.getChildren("Custom", element.getNamespace());
        if (tempList==null||tempList.isEmpty()) {
            LOGGER.info("Gen2TargetResponse misses non optional parameter of type customList");
        }else {

            for (Object obj : tempList) {
                customList.add(new Custom((Element) obj));
                LOGGER.debug("adding Custom to customList ");
            }
        }
    }

    public void setTargetValue(UnsignedByte targetValue) {
        this.targetValue = targetValue;
    }
    public void setCustomList(List<Custom> customList) {
        // Stores the given reference directly; passing null makes the encoders log and skip the
        // list.
        this.customList = customList;
    }
    public UnsignedByte getTargetValue() {
        return targetValue;
    }
    public List<Custom> getCustomList() {
        return customList;
    }
    /**
     * Creates the list if it is null so adding always succeeds, keeping insertion order for
     * encoding.
     */
    public void addToCustomList(Custom custom){
        if (customList==null) {
            customList = new LinkedList<Custom>();
        }
        customList.add(custom);
    }

    public static Integer length() {return 0;}

    @Override
    public String getName() {
        return "Gen2TargetResponse";
    }
}
