/*
 * Holds a vendor-extension parameter that carries a counted byte stream followed by any number of
 * nested Custom parameters, and converts it to and from LLRP binary and XML. The no-argument and
 * XML constructors fix the vendor identifier and subtype, while the Custom and bit-list
 * constructors take both from the decoded bits. encodeBinarySpecific writes vendor identifier,
 * subtype, byte stream and then each Custom in list order, and decodeBinarySpecific reads them
 * back in that same order, so the two must change together. The XML form is a ByteStream child
 * followed by Custom children.
 */
package org.weldalia.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.weldalia.ltk.exceptions.InvalidLLRPMessageException;
import org.weldalia.ltk.exceptions.MissingParameterException;
import org.weldalia.ltk.generated.parameters.Custom;
import org.weldalia.ltk.types.LLRPBitList;
import org.weldalia.ltk.types.SignedShort;
import org.weldalia.ltk.types.UnsignedByteArray;
import org.weldalia.ltk.types.UnsignedInteger;
import org.weldalia.ltk.types.UnsignedShort;

public class TagopByteStreamParam extends Custom {

	public static final int PARAMETER_SUBTYPE = 217;

	private static final Logger LOGGER = Logger.getLogger(TagopByteStreamParam.class);

	protected UnsignedByteArray byteStream;
	/**
	 * Starts empty and is replaced as a whole by each decode; setCustomList may store null, which
	 * both encoders handle by writing no nested parameters.
	 */
	private java.util.List<Custom> customList = new java.util.LinkedList<Custom>();

	public TagopByteStreamParam() {
		this.vendorIdentifier = new UnsignedInteger(26554);
		this.parameterSubtype = new UnsignedInteger(217);
	}
	/***
	 * constructor TagopByteStreamParam
	 * 
	 * @param element
	 * @throws InvalidLLRPMessageException
	 */
	public TagopByteStreamParam(Element element) throws InvalidLLRPMessageException {
		this.vendorIdentifier = new UnsignedInteger(26554);
		this.parameterSubtype = new UnsignedInteger(217);
		this.decodeXML(element);
	}
	/***
	 * constructor TagopByteStreamParam
	 * 
	 * @param custom
	 */
	public TagopByteStreamParam(Custom custom) {
		// Round-trips the generic parameter through its binary form, so every field, vendor
		// identifier and subtype included, comes from the encoded bits rather than the fixed
		// values used by the other constructors.
		this.decodeBinary(custom.encodeBinary());
	}
	/***
	 * constructor TagopByteStreamParam
	 * 
	 * @param binary
	 */
	public TagopByteStreamParam(LLRPBitList binary) {
		decodeBinary(binary);
	}
	/* (non-Javadoc)
	 * @see org.weldalia.ltk.generated.parameters.Custom#encodeBinarySpecific()
	 * @return LLRPBitList
	 */
	public LLRPBitList encodeBinarySpecific() {

		LLRPBitList resultBits = new LLRPBitList();
		if (this.vendorIdentifier == null) {
			LOGGER.warn(" vendorIdentifier not set");
		}
		resultBits.append(this.vendorIdentifier.encodeBinary());

		if (this.parameterSubtype == null) {
			LOGGER.warn(" parameterSubtype not set");
		}
		resultBits.append(this.parameterSubtype.encodeBinary());

		if (this.byteStream == null) {
			LOGGER.warn(" byteStream not set");
		}
		// The encoded byte stream carries its own count, which decodeBinarySpecific reads back
		// before the bytes.
		resultBits.append(this.byteStream.encodeBinary());

		if (this.customList == null) {
			LOGGER.info(" customList not set");
		} else {
			for (Custom field:this.customList) {
				resultBits.append(field.encodeBinary()); 
			}
		}
		return resultBits;
	}

	/* (non-Javadoc)
	 * @see org.weldalia.ltk.generated.parameters.Custom#encodeXML(java.lang.String, org.jdom.Namespace)
	 */
	public Content encodeXML(String elementName, Namespace namespace) {
		// Every child is built in this namespace; the namespace argument is not used.
		Namespace zenmelioNs = Namespace.getNamespace("zenmelio", "http://www.zenmelio.com/ltk/schema/extension/xml/1.0/");
        Element element = new Element(elementName, zenmelioNs);

        // A byteStream that decodeXML left unset, because the ByteStream child was absent, fails
        // here as MissingParameterException.
        if (this.byteStream == null) {
            LOGGER.warn(" byteStream not set");
            throw new MissingParameterException(" byteStream not set");  
        }
        element.addContent(this.byteStream.encodeXML("ByteStream", zenmelioNs));

        if (this.customList == null) {
            LOGGER.info("customList not set");
        } else {
        	for (Custom f:this.customList) {
        		// The child element name is the class name without its package, e.g.
        		// org.weldalia.ltk.generated.parameters.Custom gives Custom.
        		element.addContent( f.encodeXML("".concat(f.getClass().getName().replaceAll((f.getClass().getPackage().getName())+".", "")), zenmelioNs));
        	}
        }
        return element;
    }
	/* (non-Javadoc)
	 * @see org.weldalia.ltk.generated.parameters.Custom#decodeBinarySpecific(org.weldalia.ltk.types.LLRPBitList)
	 */
	protected void decodeBinarySpecific(LLRPBitList binary) {
		int pos = 0;
		int tempLength = 0;
		this.vendorIdentifier = new UnsignedInteger(binary.subList(pos,UnsignedInteger.length()));
		pos = pos + UnsignedInteger.length();
		

		this.parameterSubtype = new UnsignedInteger(binary.subList(pos,UnsignedInteger.length()));
		pos = pos + UnsignedInteger.length();
		
		// pos is not advanced past the count, so the UnsignedByteArray slice below starts at the
		// count and includes it.
		UnsignedShort count = new UnsignedShort(binary.subList(pos,UnsignedShort.length()));
		int word_count = count.toShort();
		// Example: a count of 3 gives UnsignedShort.length() plus three times
		// UnsignedByteArray.length() bits.
		tempLength = UnsignedShort.length() + (UnsignedByteArray.length() * word_count);
        this.byteStream = new UnsignedByteArray(binary.subList(pos,tempLength));
        pos = pos + tempLength;
        // pad to the next byte boundary
        if (tempLength % 8 > 0){
        	// Example: a tempLength of 42 leaves 2 bits over, so pos moves 6 more; a multiple of 8
        	// adds nothing.
        	pos = pos + (8 - (tempLength % 8));
        }


		customList = new java.util.LinkedList<Custom>();
		// All bits after the padded byte stream are read as TLV Custom parameters until the list
		// is used up.
		while (pos < binary.length()) {
			// Header fields sit at fixed offsets from pos: 10 bits of type after 6 bits, then the
			// length in bytes starting 16 bits in.
			SignedShort type = new SignedShort(binary.subList(pos + 6, 10));
			UnsignedShort byteLength = new UnsignedShort(binary.subList(pos + 6 + 10, UnsignedShort.length()));
			int tempByteLength = byteLength.toShort();
			// Example: a length field of 12 bytes gives 96 bits.
			tempLength = tempByteLength * 8;
			// A zero or negative length would leave pos where it is and the loop would never end,
			// so it is rejected.
			if (tempLength <= 0) {
				throw new IllegalArgumentException("invalid Custom parameter length " + tempByteLength + " at bit " + pos);
			}
			customList.add(new Custom(binary.subList(pos, tempLength)));
			pos = pos	+ tempLength;
		}
	}
	/* (non-Javadoc)
	 * @see org.weldalia.ltk.generated.parameters.Custom#decodeXML(org.jdom.Element)
	 */
	public void decodeXML(Element element) throws InvalidLLRPMessageException {
		Element tempElement;

		// Looks up the child in the element's own namespace; if it is missing, byteStream keeps
		// its current value.
		tempElement = element.getChild("ByteStream", element.getNamespace());
		if (tempElement != null) {
			this.byteStream = new UnsignedByteArray(tempElement);
		}
		// Replaced rather than appended to, so decoding discards customs added earlier.
		this.customList = new java.util.LinkedList<Custom>();
		java.util.List<Element> tempList = element.getChildren("Custom", element.getNamespace());
		if (tempList != null && !tempList.isEmpty()) {
			for (Element par:tempList) {
				this.customList.add(new Custom(par));
				LOGGER.debug("adding Custom to customList ");
			}
		} else {
			LOGGER.info("TagopByteStreamParam misses non optional parameter of type customList");
		}
	}



	public void setByteStream(UnsignedByteArray byteStream){
		this.byteStream = byteStream; 
	}
	public void setCustomList(java.util.List<Custom> customList){
		this.customList = customList; 
	}
	public UnsignedByteArray getByteStream(){
		return byteStream; 
	}
	/**
	 * Returns the live list, so a caller's changes show up in later encoding.
	 */
	public java.util.List<Custom> getCustomList(){
		return customList; 
	}
	
	/**
	 * Recreates the list when setCustomList stored null.
	 */
	public void addToCustomList(Custom customItem) {
		if(this.customList == null){
			this.customList = new java.util.LinkedList<Custom>();	
		}	
		this.customList.add(customItem);
	}

	/**
	 * Always 0, whatever the content.
	 */
	public static Integer length() {
		return 0;
	}
   @Override
    public String getName() {
        return "TagopByteStreamParam";
    }

}
