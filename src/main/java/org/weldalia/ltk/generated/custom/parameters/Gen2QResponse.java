/*
 * Converts a vendor custom parameter holding one unsigned byte value and a list of nested Custom
 * sub-parameters between LLRP bit lists and JDOM XML. The binary layout is vendor identifier,
 * subtype, the byte, then each sub-parameter in list order, and decodeBinarySpecific walks it in
 * the same sequence. Both encoders refuse a missing qValue by throwing MissingParameterException,
 * while an empty or null list adds nothing.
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

public class Gen2QResponse extends Custom {
    /**
     * Same number the constructors place in parameterSubtype, though they write the literal rather
     * than this constant.
     */
    public static final int PARAMETER_SUBTYPE = 227;
    private static final Logger LOGGER = Logger.getLogger(Gen2QResponse.class);

    protected UnsignedByte qValue;
    private List<Custom> customList = new LinkedList<Custom>();

    // Default constructor
    public Gen2QResponse() {
        vendorIdentifier = new UnsignedInteger(0x67ba);
        parameterSubtype  = new UnsignedInteger(227);
    }

    // Constructor that decodes a JDOM XML element
    public Gen2QResponse(Element element) throws InvalidLLRPMessageException {
        vendorIdentifier = new UnsignedInteger(0x67ba);
        parameterSubtype  = new UnsignedInteger(227);
        decodeXML(element);
    }

    // Constructor that re-decodes a generic Custom parameter
    public Gen2QResponse(Custom custom) {
        decodeBinary(custom.encodeBinary());
    }

    // Constructor that decodes a binary encoding
    public Gen2QResponse(LLRPBitList list) {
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
        if (qValue==null) {
            LOGGER.warn(" qValue not set");
            // Throwing here, before the value is appended, means no bit list is returned without
            // the value.
            throw new MissingParameterException(" qValue not set");
        }
        resultBits.append( qValue.encodeBinary());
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
        // The element name comes from the caller but the namespace is fixed here; the ns argument
        // is ignored and every child element reuses this namespace.
        Namespace namespace = Namespace.getNamespace("zenmelio", "http://www.zenmelio.com/ltk/schema/extension/xml/1.0/");

        Element element = new Element(name,namespace);

        if (qValue==null) {
            LOGGER.warn(" qValue not set");
            throw new MissingParameterException(" qValue not set");
        }
        element.addContent(qValue.encodeXML("QValue",namespace));
        if (customList==null) {
            LOGGER.info("customList not set");
        }else {
            for ( Custom field : customList) {
                // The element name is the class name minus its package. For example,
                // org.weldalia.ltk.generated.parameters.Custom becomes Custom.
                element.addContent(field.encodeXML(field.getClass().getName().replaceAll(field.getClass().getPackage().getName()+".", ""),namespace));
            }
        }
        return element;
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList binary) {
        // Reads fields at fixed offsets: vendor identifier, then subtype, then the byte value,
        // each starting where the previous one's length() ended.
        int position = 0;
        vendorIdentifier = new UnsignedInteger(binary.subList(position, UnsignedInteger.length()));
        position+=UnsignedInteger.length();
        parameterSubtype = new UnsignedInteger(binary.subList(position,UnsignedInteger.length()));
        position+=UnsignedInteger.length();

        qValue =  new UnsignedByte(binary.subList(position,UnsignedByte.length()));
        position += UnsignedByte.length();
        // A fresh list replaces any previous one, so decoding the same object twice does not
        // accumulate entries.
        customList = new LinkedList<Custom>();

        // walk over the trailing sub-parameters by their encoded byte length
        while (position<binary.length()) {
            int tempByteLength;
            int tempLength;
            // The header is read at the current offset: the 10 bits from 6 to 15 give the
            // sub-parameter type, and the 16 bits from 16 to 31 give its length in bytes, counting
            // the header.
            SignedShort tempSignedShort = new SignedShort(binary.subList(position+6,10));
            UnsignedShort paramLength = new UnsignedShort(binary.subList(position+16,16));
            org.weldalia.ltk.generated.parameters.Custom tempCustom;
            tempByteLength = paramLength.toShort();
            // The byte count becomes a bit count; for example a length field of 20 gives 160,
            // which is both the subList span and the step for position.
            tempLength = tempByteLength*8;
            // Without this, a zero length would leave position where it is and the loop would
            // never end.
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

        temp = element.getChild("QValue", element.getNamespace());
        // If QValue is absent the field keeps its prior value, which is null on a new instance, so
        // encoding would then throw.
        if (temp != null) {
            qValue = new UnsignedByte(temp);
        }
        customList = new LinkedList<Custom>();
        // Only Custom children in the element's own namespace are decoded; other child names are
        // ignored.
        tempList = element.getChildren("Custom", element.getNamespace());
        if (tempList==null||tempList.isEmpty()) {
            LOGGER.info("Gen2QResponse misses non optional parameter of type customList");
        }else {

            for (Object obj : tempList) {
                customList.add(new Custom((Element) obj));
                LOGGER.debug("adding Custom to customList ");
            }
        }
    }

    public void setQValue(UnsignedByte qValue) {
        this.qValue = qValue;
    }
    public void setCustomList(List<Custom> customList) {
        // Keeps the caller's list object, so edits made through it later change what gets encoded.
        this.customList = customList;
    }
    public UnsignedByte getQValue() {
        return qValue;
    }
    public List<Custom> getCustomList() {
        return customList;
    }
    /**
     * Replaces a null list before appending; entries encode in the order added.
     */
    public void addToCustomList(Custom custom){
        if (customList==null) {
            customList = new LinkedList<Custom>();
        }
        customList.add(custom);
    }

    /**
     * Static and always 0, since the encoded size varies with the sub-parameter list.
     */
    public static Integer length() {return 0;}

    @Override
    public String getName() {
        return "Gen2QResponse";
    }
}
