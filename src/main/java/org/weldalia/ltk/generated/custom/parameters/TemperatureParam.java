/*
 * Holds a vendor-extension parameter made of one signed-byte temperature followed by nested Custom
 * parameters, and converts it between LLRP binary and XML. The no-argument and XML constructors
 * set the fixed vendor identifier and subtype; the Custom and bit-list constructors read them from
 * the bits. Binary encoding writes vendor identifier, subtype, temperature and then each Custom in
 * list order, and decodeBinarySpecific walks the same order with one bit position, so both must
 * stay aligned. In XML the temperature is a Temperature child and the nested parameters are Custom
 * children.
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
import org.weldalia.ltk.types.SignedByte;
import org.weldalia.ltk.types.SignedShort;
import org.weldalia.ltk.types.UnsignedInteger;
import org.weldalia.ltk.types.UnsignedShort;

public class TemperatureParam extends Custom {

	public static final int PARAMETER_SUBTYPE = 210;

	private static final Logger LOGGER = Logger.getLogger(TemperatureParam.class);

	protected SignedByte temperature;
	/**
	 * Reset by every decode and possibly set to null by setCustomList, in which case both encoders
	 * emit no nested parameters.
	 */
	private java.util.List<Custom> customList = new java.util.LinkedList<Custom>();

	public TemperatureParam() {
		this.vendorIdentifier = new UnsignedInteger(26554);
		this.parameterSubtype = new UnsignedInteger(210);
	}
	/***
	 * constructor TemperatureParam
	 * 
	 * @param element
	 * @throws InvalidLLRPMessageException
	 */
	public TemperatureParam(Element element) throws InvalidLLRPMessageException {
		this.vendorIdentifier = new UnsignedInteger(26554);
		this.parameterSubtype = new UnsignedInteger(210);
		this.decodeXML(element);
	}
	/***
	 * constructor TemperatureParam
	 * 
	 * @param custom
	 */
	public TemperatureParam(Custom custom) {
		// Encodes the generic parameter and decodes those bits again, so vendor identifier and
		// subtype come from the input, not from the fixed values.
		this.decodeBinary(custom.encodeBinary());
	}
	/***
	 * constructor TemperatureParam
	 * 
	 * @param binary
	 */
	public TemperatureParam(LLRPBitList binary) {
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

		if (this.temperature == null) {
			LOGGER.warn(" temperature not set");
		}
		// Temperature has a fixed width, so no count or padding follows it.
		resultBits.append(this.temperature.encodeBinary());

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
		// All children go into this namespace, whatever namespace is passed in.
		Namespace zenmelioNs = Namespace.getNamespace("zenmelio", "http://www.zenmelio.com/ltk/schema/extension/xml/1.0/");
        Element element = new Element(elementName, zenmelioNs);

        // Temperature is required in XML; a decodeXML that found no Temperature child leaves it
        // null and this throws MissingParameterException.
        if (this.temperature == null) {
            LOGGER.warn(" temperature not set");
            throw new MissingParameterException(" temperature not set");  
        }
        element.addContent(this.temperature.encodeXML("Temperature", zenmelioNs));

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
		

        // pos advances by exactly SignedByte.length(); no padding step follows here.
        this.temperature = new SignedByte(binary.subList(pos,SignedByte.length()));
        pos = pos + SignedByte.length();
        

		customList = new java.util.LinkedList<Custom>();
		// Every remaining bit is read as a run of TLV Custom parameters.
		while (pos < binary.length()) {
			SignedShort type = new SignedShort(binary.subList(pos + 6, 10));
			// The byte length sits 16 bits into each header, after 6 bits and a 10-bit type.
			UnsignedShort byteLength = new UnsignedShort(binary.subList(pos + 6 + 10, UnsignedShort.length()));
			int tempByteLength = byteLength.toShort();
			// Example: a length field of 5 bytes gives 40 bits.
			tempLength = tempByteLength * 8;
			// Without this check a zero length would keep pos unchanged and the loop would spin
			// forever.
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

		// Searches the element's own namespace; an absent Temperature child leaves the field
		// unchanged.
		tempElement = element.getChild("Temperature", element.getNamespace());
		if (tempElement != null) {
			this.temperature = new SignedByte(tempElement);
		}
		// Earlier entries are dropped, not merged with the decoded ones.
		this.customList = new java.util.LinkedList<Custom>();
		java.util.List<Element> tempList = element.getChildren("Custom", element.getNamespace());
		if (tempList != null && !tempList.isEmpty()) {
			for (Element par:tempList) {
				this.customList.add(new Custom(par));
				LOGGER.debug("adding Custom to customList ");
			}
		} else {
			LOGGER.info("TemperatureParam misses non optional parameter of type customList");
		}
	}



	public void setTemperature(SignedByte temperature){
		this.temperature = temperature; 
	}
	public void setCustomList(java.util.List<Custom> customList){
		this.customList = customList; 
	}
	public SignedByte getTemperature(){
		return temperature; 
	}
	/**
	 * The returned list is the live one; edits by the caller change what gets encoded.
	 */
	public java.util.List<Custom> getCustomList(){
		return customList; 
	}
	
	/**
	 * Restores a list if setCustomList had stored null.
	 */
	public void addToCustomList(Custom customItem) {
		if(this.customList == null){
			this.customList = new java.util.LinkedList<Custom>();	
		}	
		this.customList.add(customItem);
	}

	/**
	 * Returns 0 for any content.
	 */
	public static Integer length() {
		return 0;
	}
   @Override
    public String getName() {
        return "TemperatureParam";
    }

}
