/*
 * Holds an antenna-configuration vendor extension: a required antenna ID, three optional
 * sub-parameters (AntennaMode, WriteTransmitPower, ReadPointDescription) and a list of Custom
 * parameters, with binary and XML conversion both ways. Binary encoding writes them in that fixed
 * order and leaves absent optionals out. Decoding walks the bits with one position counter, tests
 * the next parameter against each optional in turn, and consumes bits only on a type match, so
 * optionals are recognised only in that order. Whatever remains is read as TLV Custom parameters.
 * XML children are named after each parameter's class, and decodeXML looks them up by those names.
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
import org.weldalia.ltk.types.UnsignedInteger;
import org.weldalia.ltk.types.UnsignedShort;

public class ZenmeLioAntennaConfiguration extends Custom {

	public static final int PARAMETER_SUBTYPE = 8;

	private static final Logger LOGGER = Logger.getLogger(ZenmeLioAntennaConfiguration.class);

	protected UnsignedShort antennaID;
	/**
	 * The three optional sub-parameters may stay null; both encoders then leave them out.
	 */
	private AntennaMode antennaMode;
	private WriteTransmitPower writeTransmitPower;
	private ReadPointDescription readPointDescription;
	private java.util.List<Custom> customList = new java.util.LinkedList<Custom>();

	public ZenmeLioAntennaConfiguration() {
		this.vendorIdentifier = new UnsignedInteger(26554);
		this.parameterSubtype = new UnsignedInteger(8);
	}
	/***
	 * constructor ZenmeLioAntennaConfiguration
	 * 
	 * @param element
	 * @throws InvalidLLRPMessageException
	 */
	public ZenmeLioAntennaConfiguration(Element element) throws InvalidLLRPMessageException {
		this.vendorIdentifier = new UnsignedInteger(26554);
		this.parameterSubtype = new UnsignedInteger(8);
		this.decodeXML(element);
	}
	/***
	 * constructor ZenmeLioAntennaConfiguration
	 * 
	 * @param custom
	 */
	public ZenmeLioAntennaConfiguration(Custom custom) {
		// Rebuilds the parameter from the generic one's encoded bits, so vendor identifier and
		// subtype come from the input.
		this.decodeBinary(custom.encodeBinary());
	}
	/***
	 * constructor ZenmeLioAntennaConfiguration
	 * 
	 * @param binary
	 */
	public ZenmeLioAntennaConfiguration(LLRPBitList binary) {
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

		if (this.antennaID == null) {
			LOGGER.warn(" antennaID not set");
		}
		// antennaID is the only required field after the header; the three optionals follow it
		// only when set.
		resultBits.append(this.antennaID.encodeBinary());

		if (this.antennaMode == null) {
			LOGGER.info(" antennaMode not set");
		} else {
			resultBits.append(this.antennaMode.encodeBinary());
		}

		if (this.writeTransmitPower == null) {
			LOGGER.info(" writeTransmitPower not set");
		} else {
			resultBits.append(this.writeTransmitPower.encodeBinary());
		}

		if (this.readPointDescription == null) {
			LOGGER.info(" readPointDescription not set");
		} else {
			resultBits.append(this.readPointDescription.encodeBinary());
		}

		if (this.customList == null) {
			LOGGER.info(" customList not set");
		}
		for (Custom field:this.customList) {
			resultBits.append(field.encodeBinary()); 
		}
		return resultBits;
	}

	/* (non-Javadoc)
	 * @see org.weldalia.ltk.generated.parameters.Custom#encodeXML(java.lang.String, org.jdom.Namespace)
	 */
	public Content encodeXML(String elementName, Namespace namespace) {
		// Children are created in this namespace; the namespace argument is not used.
		Namespace zenmelioNs = Namespace.getNamespace("zenmelio", "http://www.zenmelio.com/ltk/schema/extension/xml/1.0/");
        Element element = new Element(elementName, zenmelioNs);

        // antennaID must be set for XML, and decodeXML leaves it null when no AntennaID child
        // exists.
        if (this.antennaID == null) {
            LOGGER.warn(" antennaID not set");
            throw new MissingParameterException(" antennaID not set");  
        }
        element.addContent(this.antennaID.encodeXML("AntennaID", zenmelioNs));

        if (this.antennaMode == null) {
            LOGGER.info("antennaMode not set");
        } else {
            // The child's name is the runtime class's simple name, and decodeXML reads it back
            // under the literal name AntennaMode.
            element.addContent( this.antennaMode.encodeXML( this.antennaMode.getClass().getSimpleName(), zenmelioNs));
        }

        if (this.writeTransmitPower == null) {
            LOGGER.info("writeTransmitPower not set");
        } else {
            element.addContent( this.writeTransmitPower.encodeXML( this.writeTransmitPower.getClass().getSimpleName(), zenmelioNs));
        }

        if (this.readPointDescription == null) {
            LOGGER.info("readPointDescription not set");
        } else {
            element.addContent( this.readPointDescription.encodeXML( this.readPointDescription.getClass().getSimpleName(), zenmelioNs));
        }

        if (this.customList == null) {
            LOGGER.info("customList not set");
        } else {
        	for (Custom f:this.customList) {
        		// The Custom child name is the class name without its package, e.g.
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
		

        // After this fixed-width field, pos points at the first optional parameter, if there is
        // one.
        this.antennaID = new UnsignedShort(binary.subList(pos,UnsignedShort.length()));
        pos = pos + UnsignedShort.length();

		SignedShort type;
		// Each optional block runs only while bits remain, so a short input simply leaves the
		// later optionals null.
		if (pos < binary.length()) {			
			// first bit set: TV-encoded parameter, otherwise TLV
			if (binary.get(pos)) {
				// TV form: the type is the 7 bits after the flag bit and there is no length field.
				type = new SignedShort(binary.subList(pos + 1, 7));
			} else {
				// TLV form: 10 bits of type after 6 bits, then the length in bytes at offset 16;
				// example, a length of 8 bytes gives tempLength 64.
				type = new SignedShort(binary.subList(pos + 6, 10));
				UnsignedShort byteLength = new UnsignedShort(binary.subList(pos + 6 + 10, UnsignedShort.length()));
				int tempByteLength = byteLength.toShort();
				tempLength = tempByteLength * 8;
			}
			
			if (type.equals(AntennaMode.TYPENUM)) {
				// On a TV match the length comes from the class's fixed length(); on a TLV match
				// the tempLength computed above is used.
				if (binary.get(pos)) {
					tempLength = AntennaMode.length();
				}
				antennaMode = new AntennaMode(binary.subList(pos,tempLength));
				pos = pos + tempLength;
				
			} else{ 
				// A mismatch consumes no bits, so the same parameter is tested next as
				// WriteTransmitPower and then as ReadPointDescription.
				LOGGER.info("parameter " + antennaMode + " not set");
			}

		}

		// Second optional; type and tempLength are worked out again from the current pos.
		if (pos < binary.length()) {			
			if (binary.get(pos)) {
				type = new SignedShort(binary.subList(pos + 1, 7));
			} else {
				type = new SignedShort(binary.subList(pos + 6, 10));
				UnsignedShort byteLength = new UnsignedShort(binary.subList(pos + 6 + 10, UnsignedShort.length()));
				int tempByteLength = byteLength.toShort();
				tempLength = tempByteLength * 8;
			}
			
			if (type.equals(WriteTransmitPower.TYPENUM)) {
				if (binary.get(pos)) {
					tempLength = WriteTransmitPower.length();
				}
				writeTransmitPower = new WriteTransmitPower(binary.subList(pos,tempLength));
				pos = pos + tempLength;
				
			} else{ 
				LOGGER.info("parameter " + writeTransmitPower + " not set");
			}

		}

		// Third optional; a parameter that matched none of the three stays at pos and is picked up
		// by the Custom loop.
		if (pos < binary.length()) {			
			if (binary.get(pos)) {
				type = new SignedShort(binary.subList(pos + 1, 7));
			} else {
				type = new SignedShort(binary.subList(pos + 6, 10));
				UnsignedShort byteLength = new UnsignedShort(binary.subList(pos + 6 + 10, UnsignedShort.length()));
				int tempByteLength = byteLength.toShort();
				tempLength = tempByteLength * 8;
			}
			
			if (type.equals(ReadPointDescription.TYPENUM)) {
				if (binary.get(pos)) {
					tempLength = ReadPointDescription.length();
				}
				readPointDescription = new ReadPointDescription(binary.subList(pos,tempLength));
				pos = pos + tempLength;
				
			} else{ 
				LOGGER.info("parameter " + readPointDescription + " not set");
			}

		}


		customList = new java.util.LinkedList<Custom>();
		// Remaining bits are read as TLV Custom parameters; the TV flag is not tested, so the
		// length is always taken at offset 16.
		while (pos < binary.length()) {
			type = new SignedShort(binary.subList(pos + 6, 10));
			UnsignedShort byteLength = new UnsignedShort(binary.subList(pos + 6 + 10, UnsignedShort.length()));
			int tempByteLength = byteLength.toShort();
			tempLength = tempByteLength * 8;
			// Rejects a zero or negative length, which would stop pos from advancing and leave the
			// loop running forever.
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

		// Lookups use the element's own namespace and the same child names that encodeXML writes.
		tempElement = element.getChild("AntennaID", element.getNamespace());
		if (tempElement != null) {
			this.antennaID = new UnsignedShort(tempElement);
		}
		tempElement = element.getChild("AntennaMode", element.getNamespace());
		// A missing optional child only logs and leaves the field with its previous value.
		if (tempElement != null) {
			this.antennaMode = new AntennaMode(tempElement);
			LOGGER.info("setting parameter antennaMode for parameter ZenmeLioAntennaConfiguration");
		} else { 
			LOGGER.info("ZenmeLioAntennaConfiguration misses non optional parameter of type antennaMode");
		}
		tempElement = element.getChild("WriteTransmitPower", element.getNamespace());
		if (tempElement != null) {
			this.writeTransmitPower = new WriteTransmitPower(tempElement);
			LOGGER.info("setting parameter writeTransmitPower for parameter ZenmeLioAntennaConfiguration");
		} else { 
			LOGGER.info("ZenmeLioAntennaConfiguration misses non optional parameter of type writeTransmitPower");
		}
		tempElement = element.getChild("ReadPointDescription", element.getNamespace());
		if (tempElement != null) {
			this.readPointDescription = new ReadPointDescription(tempElement);
			LOGGER.info("setting parameter readPointDescription for parameter ZenmeLioAntennaConfiguration");
		} else { 
			LOGGER.info("ZenmeLioAntennaConfiguration misses non optional parameter of type readPointDescription");
		}
		// Replaces any existing list, so customs added before decoding are lost.
		this.customList = new java.util.LinkedList<Custom>();
		java.util.List<Element> tempList = element.getChildren("Custom", element.getNamespace());
		if (tempList != null && !tempList.isEmpty()) {
			for (Element par:tempList) {
				this.customList.add(new Custom(par));
				LOGGER.debug("adding Custom to customList ");
			}
		} else {
			LOGGER.info("ZenmeLioAntennaConfiguration misses non optional parameter of type customList");
		}
	}



	public void setAntennaID(UnsignedShort antennaID){
		this.antennaID = antennaID; 
	}
	/**
	 * Passing null drops antennaMode from both the binary and XML output.
	 */
	public void setAntennaMode(AntennaMode antennaMode){
		this.antennaMode = antennaMode; 
	}
	public void setWriteTransmitPower(WriteTransmitPower writeTransmitPower){
		this.writeTransmitPower = writeTransmitPower; 
	}
	public void setReadPointDescription(ReadPointDescription readPointDescription){
		this.readPointDescription = readPointDescription; 
	}
	public void setCustomList(java.util.List<Custom> customList){
		this.customList = customList; 
	}
	public UnsignedShort getAntennaID(){
		return antennaID; 
	}
	public AntennaMode getAntennaMode(){
		return antennaMode; 
	}
	public WriteTransmitPower getWriteTransmitPower(){
		return writeTransmitPower; 
	}
	public ReadPointDescription getReadPointDescription(){
		return readPointDescription; 
	}
	/**
	 * Returns the live list, so a caller's changes affect later encoding.
	 */
	public java.util.List<Custom> getCustomList(){
		return customList; 
	}
	
	/**
	 * Recreates the list first if setCustomList stored null.
	 */
	public void addToCustomList(Custom customItem) {
		if(this.customList == null){
			this.customList = new java.util.LinkedList<Custom>();	
		}	
		this.customList.add(customItem);
	}

	/**
	 * Returns 0 whatever the content.
	 */
	public static Integer length() {
		return 0;
	}
   @Override
    public String getName() {
        return "ZenmeLioAntennaConfiguration";
    }

}
