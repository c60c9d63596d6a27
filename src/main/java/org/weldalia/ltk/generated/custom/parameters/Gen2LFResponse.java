/*
 * Converts a vendor custom parameter that carries one unsigned short value and any number of
 * nested Custom sub-parameters between LLRP bit lists and JDOM XML. encodeBinarySpecific writes
 * the vendor identifier, the subtype, the value and then each list entry in order, and
 * decodeBinarySpecific reads them back in that same order. encodeXML and decodeXML use the child
 * names LFValue and Custom. The getters and setters change the same fields the encoders read.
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
import org.weldalia.ltk.types.UnsignedInteger;
import org.weldalia.ltk.types.UnsignedShort;

public class Gen2LFResponse extends Custom {
    public static final int PARAMETER_SUBTYPE = 228;
    private static final Logger LOGGER = Logger.getLogger(Gen2LFResponse.class);

    protected UnsignedShort lFValue;
    /**
     * Starts empty, so a new instance encodes no sub-parameters; setCustomList can make it null,
     * which the encoders log and skip.
     */
    private List<Custom> customList = new LinkedList<Custom>();

    public Gen2LFResponse() {
        vendorIdentifier = new UnsignedInteger(0x67ba);
        parameterSubtype  = new UnsignedInteger(228);
    }

    public Gen2LFResponse(Element element) throws InvalidLLRPMessageException {
        vendorIdentifier = new UnsignedInteger(0x67ba);
        parameterSubtype  = new UnsignedInteger(228);
        decodeXML(element);
    }

    /**
     * Encodes the generic Custom to bits and decodes them as this type, so vendorIdentifier and
     * parameterSubtype come from those bits rather than being set here.
     */
    public Gen2LFResponse(Custom custom) {
        decodeBinary(custom.encodeBinary());
    }

    public Gen2LFResponse(LLRPBitList list) {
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
        if (lFValue==null) {
            LOGGER.warn(" lFValue not set");
        }
        resultBits.append( lFValue.encodeBinary());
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
        // The ns argument is not used; the element and its children go into this fixed prefixed
        // namespace, while decodeXML reads children from whatever namespace its element carries.
        Namespace namespace = Namespace.getNamespace("zenmelio", "http://www.zenmelio.com/ltk/schema/extension/xml/1.0/");

        Element element = new Element(name,namespace);

        if (lFValue==null) {
            LOGGER.warn(" lFValue not set");
            throw new MissingParameterException(" lFValue not set");
        }
        element.addContent(lFValue.encodeXML("LFValue",namespace));
        if (customList==null) {
            LOGGER.info("customList not set");
        }else {
            for ( Custom field : customList) {
                // The child element name is the class name with its package prefix stripped. For
                // example, org.weldalia.ltk.generated.parameters.Custom becomes Custom.
                element.addContent(field.encodeXML(field.getClass().getName().replaceAll(field.getClass().getPackage().getName()+".", ""),namespace));
            }
        }
        return element;
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList binary) {
        // position counts bits from the start of the list passed in; each read advances it by that
        // type's length() so the next subList begins right after it.
        int position = 0;
        vendorIdentifier = new UnsignedInteger(binary.subList(position, UnsignedInteger.length()));
        position+=UnsignedInteger.length();
        parameterSubtype = new UnsignedInteger(binary.subList(position,UnsignedInteger.length()));
        position+=UnsignedInteger.length();

        lFValue =  new UnsignedShort(binary.subList(position,UnsignedShort.length()));
        position += UnsignedShort.length();
        customList = new LinkedList<Custom>();
        // walk over the trailing sub-parameters by their encoded byte length
        while (position<binary.length()) {
            int tempByteLength;
            int tempLength;
            // The sub-parameter header is read in place: 10 bits starting 6 bits in give its type,
            // and 16 bits starting 16 bits in give its total length in bytes, header included.
            SignedShort tempSignedShort = new SignedShort(binary.subList(position+6,10));
            UnsignedShort paramLength = new UnsignedShort(binary.subList(position+16,16));
            org.weldalia.ltk.generated.parameters.Custom tempCustom;
            tempByteLength = paramLength.toShort();
            // Bytes become bits: a length field of 12 gives 96, so 96 bits go to the new Custom
            // and position moves 96 further.
            tempLength = tempByteLength*8;
            // A zero or negative length would never advance position, so the loop stops here
            // instead of repeating on the same bits.
            if (tempLength <= 0) {
                LOGGER.warn("invalid sub-parameter length " + tempByteLength + " at bit position " + position);
                break;
            }
            tempCustom = new org.weldalia.ltk.generated.parameters.Custom(binary.subList(position, tempLength));
            customList.add(tempCustom);

            position+=tempLength;
        }
    }

    @Override
    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        Element temp;
        List tempList;

        temp = element.getChild("LFValue", element.getNamespace());
        // A missing LFValue child leaves lFValue as it was; on a new instance it stays null and
        // encodeXML then throws MissingParameterException.
        if (temp != null) {
            lFValue = new UnsignedShort(temp);
        }
        // Earlier entries are discarded; only Custom children in the element's namespace are
        // taken, and if none are found the list stays empty.
        customList = new LinkedList<Custom>();
        tempList = element.getChildren("Custom", element.getNamespace());
        if (tempList==null||tempList.isEmpty()) {
            LOGGER.info("Gen2LFResponse misses non optional parameter of type customList");
        }else {

            for (Object obj : tempList) {
                customList.add(new Custom((Element) obj));
                LOGGER.debug("adding Custom to customList ");
            }
        }
    }

    public void setLFValue(UnsignedShort lFValue) {
        this.lFValue = lFValue;
    }
    public void setCustomList(List<Custom> customList) {
        this.customList = customList;
    }
    public UnsignedShort getLFValue() {
        return lFValue;
    }
    public List<Custom> getCustomList() {
        return customList;
    }
    /**
     * Recreates the list if setCustomList left it null, then appends, so entries encode in the
     * order they were added.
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
        return "Gen2LFResponse";
    }
}
