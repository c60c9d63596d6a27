/*
 * Holds a vendor-specific custom parameter consisting of one ZenmeLioMetadataFlagStatus mode and a
 * list of nested Custom parameters, and moves it between LLRP bit lists and JDOM XML. Binary
 * output is vendorIdentifier, parameterSubtype and mode followed by each nested parameter, and
 * decodeBinarySpecific reads the fixed fields in that order before cutting the rest into nested
 * entries by their length fields. XML output is a Mode child plus a child per nested parameter,
 * and decodeXML restores mode and the Custom children. The conversions share only mode and
 * customList, and both decoders replace customList with a new list.
 */
package org.weldalia.ltk.generated.custom.parameters;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.weldalia.ltk.exceptions.InvalidLLRPMessageException;
import org.weldalia.ltk.exceptions.MissingParameterException;
import org.weldalia.ltk.generated.custom.enumerations.ZenmeLioMetadataFlagStatus;
import org.weldalia.ltk.generated.parameters.Custom;
import org.weldalia.ltk.types.LLRPBitList;
import org.weldalia.ltk.types.SignedShort;
import org.weldalia.ltk.types.UnsignedInteger;
import org.weldalia.ltk.types.UnsignedShort;

public class MetadataGen2QMode extends Custom
{

    /**
     * Assigned to parameterSubtype in the no-argument and Element constructors; the binary
     * constructors get the subtype from the decoded bits.
     */
    public final static int PARAMETER_SUBTYPE = 0xdd;

    /** Field LOGGER */
    private static final Logger LOGGER = Logger.getLogger(MetadataGen2QMode.class);

    /**
     * encodeXML refuses to run while this is null, yet decodeXML sets it only if a Mode child
     * exists.
     */
    protected ZenmeLioMetadataFlagStatus mode;

    /**
     * Empty by default, so no nested parameters are encoded until some are added; a null list is
     * skipped by both encoders.
     */
    private List<Custom> customList = new LinkedList<Custom>();

    public MetadataGen2QMode()
    {
        super();
        // Presetting vendor and subtype gives a new instance the header fields written ahead of
        // mode.
        this.vendorIdentifier = new UnsignedInteger(26554);
        this.parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    }

    /**
     * Constructor from element
     * 
     * @param element
     * @throws InvalidLLRPMessageException
     */
    public MetadataGen2QMode(Element element) throws InvalidLLRPMessageException
    {
        super();
        this.vendorIdentifier = new UnsignedInteger(26554);
        this.parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
        // decodeXML never reads the vendor or subtype, so they must be set from the constants
        // before it runs.
        this.decodeXML(element);

    }

    /**
     * Constructor from superclass
     * 
     * @param customParameter
     */
    public MetadataGen2QMode(Custom customParameter)
    {
        super();
        // Decoding the generic parameter's own bits carries over its header values instead of the
        // class constants.
        this.decodeBinary(customParameter.encodeBinary());
    }

    /**
     * Constructor from binary
     * 
     * @param binary
     */

    public MetadataGen2QMode(LLRPBitList binary)
    {
        super();
        // The inherited decodeBinary fills every field from the supplied bits, with no preset
        // header.
        this.decodeBinary(binary);
    }

    /**
     * Encodes MetadataGen2QMode into a binary representation
     * 
     * @return LLRPBitList
     */
    public LLRPBitList encodeBinarySpecific()
    {
        LLRPBitList resultBits = new LLRPBitList();

        // Encode vendorIdentifier
        if (this.vendorIdentifier == null)
        {
            LOGGER.warn(" vendorIdentifier not set");
        }
        // This sequence of fields mirrors the sequence decodeBinarySpecific reads.
        resultBits.append(this.vendorIdentifier.encodeBinary());

        // Encode parameterSubtype
        if (this.parameterSubtype == null)
        {
            LOGGER.warn(" parameterSubtype not set");
        }
        resultBits.append(this.parameterSubtype.encodeBinary());

        // Encode mode
        if (this.mode == null)
        {
            LOGGER.warn(" mode not set");
        }
        resultBits.append(this.mode.encodeBinary());

        // Encode customList
        if (this.customList == null)
        {
            LOGGER.info(" customList not set");
        }
        else
        {
            // Each nested parameter is written whole, header included, so the decoder can locate
            // the next one by its length.
            for (Custom vs : this.customList)
            {
                resultBits.append(vs.encodeBinary());
            }
        }

        return resultBits;

    }

    /**
     * Encodes MetadataGen2QMode into a xml representation
     * 
     * @return Content
     */
    public Content encodeXML(String Name, Namespace namespace)
    {
        // Create the namespace
        namespace = Namespace.getNamespace("zenmelio",
                "http://www.zenmelio.com/ltk/schema/extension/xml/1.0/");
        // The caller's namespace was discarded above, so this element and all nested ones share
        // the fixed extension namespace.
        Element element = new Element(Name, namespace);

        // Encode mode
        if (this.mode == null)
        {
            LOGGER.warn(" mode not set");
            // A missing mode makes XML encoding fail outright, whereas the binary encoder only
            // warns first.
            throw new MissingParameterException(" mode not set");
        }
        else
        {
            element.addContent(this.mode.encodeXML("Mode", namespace));
        }

        // Encode customList
        if (this.customList == null)
        {
            LOGGER.info("customList not set");
        }
        else
        {
            // Each nested element is named by its simple class name, e.g.
            // org.weldalia.ltk.generated.parameters.Custom becomes Custom.
            for (Custom p : this.customList)
            {
                // extract the name from the package path
                element.addContent(p.encodeXML(p.getClass().getName().replaceAll(p.getClass()
                                                                                  .getPackage()
                                                                                  .getName()
                                                                                  + ".", ""),
                        namespace));
            }
        }
        return element;
    }

    /**
     * Decodes MetadataGen2QMode from a binary representation
     * 
     * @param binary
     *
     */
    protected void decodeBinarySpecific(LLRPBitList binary)
    {

        int currentIndex = 0;
        // create decoder for Field vendorIdentifier
        this.vendorIdentifier = new UnsignedInteger(binary.subList(currentIndex,
                UnsignedInteger.length()));
        // currentIndex is advanced by each field's width so the fields are read contiguously from
        // bit 0.
        currentIndex += UnsignedInteger.length();

        // create decoder for Field parameterSubtype
        this.parameterSubtype = new UnsignedInteger(binary.subList(currentIndex,
                UnsignedInteger.length()));
        currentIndex += UnsignedInteger.length();

        // create decoder for Field mode
        this.mode = new ZenmeLioMetadataFlagStatus(binary.subList(currentIndex,
                ZenmeLioMetadataFlagStatus.length()));
        currentIndex += ZenmeLioMetadataFlagStatus.length();

        // create decoder for Field customList
        this.customList = new LinkedList<Custom>();
        // The rest of the bits after mode are read as a run of nested Custom parameters.
        while (currentIndex < binary.length())
        {
            // Less than 32 bits cannot contain a full nested header through its length field at
            // offset 16, so parsing stops and keeps what it has.
            if (binary.length() - currentIndex < 32)
            {
                LOGGER.warn("incomplete Custom parameter header in customList");
                break;
            }
            // mask away the reserved bits
            SignedShort type = new SignedShort(binary.subList(currentIndex + 6, 4 + 6));

            // extract length (byte count at bit offset 16, 16 bits wide)
            int length = (new UnsignedShort(binary.subList(currentIndex + 16, 16)).toShort() & 0xFFFF)
                    * 8;
            // The byte count above is masked to its unsigned 16-bit value and multiplied by 8 for
            // bits; 6 bytes becomes 48 bits. Zero is rejected because the loop would make no
            // progress, and a length larger than the bits left cannot be sliced.
            if (length <= 0 || length > binary.length() - currentIndex)
            {
                LOGGER.warn("invalid Custom parameter length in customList: " + length);
                break;
            }
            // The nested entry is decoded from its own header onward as a generic Custom.
            Custom p = new Custom(binary.subList(currentIndex, length));
            this.customList.add(p);
            // Stepping past the whole entry puts currentIndex on the next header, or on the end.
            currentIndex += length;
        }
    }

    /**
     * Decodes MetadataGen2QMode from a XML representation
     * 
     * @param element
     */
    public void decodeXML(Element element) throws InvalidLLRPMessageException
    {
        // Without a Mode child in the element's namespace, mode is left as before, and a later
        // encodeXML throws if it is still null.
        Element temp = element.getChild("Mode", element.getNamespace());
        if (temp != null)
        {
            this.mode = new ZenmeLioMetadataFlagStatus(temp);
        }

        // zero to N
        List<Element> list = null;
        // Starting with a new list keeps entries from any earlier decode out of the result.
        this.customList = new LinkedList<Custom>();
        list = element.getChildren("Custom", element.getNamespace());
        if (list != null && !list.isEmpty())
        {
            Iterator<Element> iter = list.iterator();
            while (iter.hasNext())
            {
                // Custom children are added in document order as generic Custom objects; other
                // child names are skipped.
                this.customList.add(new Custom(iter.next()));
                LOGGER.debug("adding Custom to customList ");
            }
        }
        else
        {
            // Decoding carries on with an empty customList when no Custom children exist; only an
            // info message is written.
            LOGGER.info("MetadataGen2QMode misses non optional parameter of type customList");
        }
    }

    public void setMode(ZenmeLioMetadataFlagStatus value)
    {
        this.mode = value;
    }

    public void setCustomList(List<Custom> value)
    {
        // The given list is stored by reference, so the caller's later edits show up when
        // encoding.
        this.customList = value;
    }

    public ZenmeLioMetadataFlagStatus getMode()
    {
        return this.mode;
    }

    public List<Custom> getCustomList()
    {
        // Gives out the live internal list, not a copy.
        return this.customList;
    }

    public void addToCustomList(Custom value)
    {
        if (this.customList == null)
        {
            // Supplies a list again if setCustomList had stored null.
            this.customList = new LinkedList<Custom>();
        }
        this.customList.add(value);
        return;
    }

    /**
     * Gets length
     * 
     * @return Integer
     */
    public static Integer length()
    {
        // Always returns 0, for any content.
        return 0;
    }

    public String getName()
    {
        return "MetadataGen2QMode";
    }

}
