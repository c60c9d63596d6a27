/*
 * Represents a vendor extension parameter with vendor number 26554 and subtype 225 that carries an
 * 8-bit id, a status bit, a direction bit and any nested Custom parameters. encodeBinarySpecific
 * and decodeBinarySpecific write and read the fields in one fixed order: vendor number and subtype
 * first, then id, status, direction, six reserved bits and the nested parameters, so the two
 * methods must change together. encodeXML and decodeXML map the same values to child elements
 * named id, Status, Direction and Custom.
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
import org.weldalia.ltk.types.Bit;
import org.weldalia.ltk.types.BitList;
import org.weldalia.ltk.types.LLRPBitList;
import org.weldalia.ltk.types.SignedShort;
import org.weldalia.ltk.types.UnsignedByte;
import org.weldalia.ltk.types.UnsignedInteger;
import org.weldalia.ltk.types.UnsignedShort;

public class GPIOStatus extends Custom {
  // 0x00E1
  public static final int PARAMETER_SUBTYPE = 225;
  private static final Logger LOGGER = Logger.getLogger(GPIOStatus.class);

  // format: bit(1) Direction
  protected Bit direction;
  // format: integer(8) id
  protected UnsignedByte id;
  // format: bit(1) Status
  protected Bit status;

  /**
   * Six padding bits that are never filled from input; with the 8-bit id and the two single bits
   * they make a 16-bit fixed block, so nested parameters start on a byte boundary.
   */
  private BitList reserved0 = new BitList(6);
  // Field CUSTOM
  private List<Custom> customList = new LinkedList<Custom>();

  /**
   * Sets the vendor number and subtype so a newly built instance encodes as this extension; id,
   * status and direction stay null until their setters are called.
   */
  public GPIOStatus() {
    super();
    vendorIdentifier = new UnsignedInteger(26554);
    parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
  }

  /**
   * The identifiers are set before decodeXML runs; children missing from the element leave their
   * fields null.
   */
  public GPIOStatus(Element element) throws InvalidLLRPMessageException {
    super();
    vendorIdentifier = new UnsignedInteger(26554);
    parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    decodeXML(element);

  }

  /**
   * Builds from another Custom by round-tripping it through its binary encoding; this constructor
   * presets no vendor number or subtype, so those come only from what decoding the bits assigns.
   */
  public GPIOStatus(Custom custom) {
    super();
    decodeBinary(custom.encodeBinary());
  }

  public GPIOStatus(LLRPBitList list) {
    decodeBinary(list);
  }

  @Override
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
    if (id == null) {
      LOGGER.warn(" id not set");
    }
    resultBits.append(id.encodeBinary());
    if (status == null) {
      LOGGER.warn(" status not set");
    }
    resultBits.append(status.encodeBinary());
    if (direction == null) {
      LOGGER.warn(" direction not set");
    }
    resultBits.append(direction.encodeBinary());
    // The reserved bits are always written, completing the 16-bit fixed block that
    // decodeBinarySpecific skips over before it reads nested parameters.
    resultBits.append(reserved0.encodeBinary());
    if (customList == null) {
      LOGGER.info(" customList not set");
    }
    for (Custom field : customList) {
      resultBits.append(field.encodeBinary());
    }
    return resultBits;
  }

  @Override
  public Content encodeXML(String name, Namespace ns) {
    Namespace namespace = Namespace.getNamespace("zenmelio",
        "http://www.zenmelio.com/ltk/schema/extension/xml/1.0/");
    Element element = new Element(name, namespace);

    // id, status and direction are required in XML: a missing one stops encoding with
    // MissingParameterException, so an instance decoded from XML that lacked them cannot be
    // written back out.
    if (id == null) {
      LOGGER.warn(" id not set");
      throw new MissingParameterException(" id not set");
    }

    element.addContent(id.encodeXML("id", namespace));

    if (status == null) {
      LOGGER.warn(" status not set");
      throw new MissingParameterException(" status not set");
    }

    element.addContent(status.encodeXML("Status", namespace));
    if (direction == null) {
      LOGGER.warn(" direction not set");
      throw new MissingParameterException(" direction not set");
    }

    element.addContent(direction.encodeXML("Direction", namespace));
    if (customList == null) {
      LOGGER.info("customList not set");
    }
    else {
      for (Custom field : customList) {
        // The element name is the class name without its package, e.g.
        // org.weldalia.ltk.generated.parameters.Custom becomes Custom.
        element.addContent(field.encodeXML(
            field.getClass().getName().replaceAll(field.getClass().getPackage().getName() + ".", ""),
            namespace));
      }
    }
    return element;
  }

  @Override
  protected void decodeBinarySpecific(LLRPBitList binary) {
    int position = 0;
    vendorIdentifier = new UnsignedInteger(binary.subList(Integer.valueOf(position),
        Integer.valueOf(UnsignedInteger.length())));
    position += UnsignedInteger.length();

    parameterSubtype = new UnsignedInteger(binary.subList(Integer.valueOf(position),
        Integer.valueOf(UnsignedInteger.length())));
    position += UnsignedInteger.length();

    // The fixed part after the header is the 8-bit id, then status, then direction, in the same
    // order that encodeBinarySpecific writes them.
    id = new UnsignedByte(binary.subList(Integer.valueOf(position),
        Integer.valueOf(UnsignedByte.length())));
    position += UnsignedByte.length();

    status = new Bit(binary.subList(Integer.valueOf(position),
        Integer.valueOf(Bit.length())));
    position += Bit.length();

    direction = new Bit(binary.subList(Integer.valueOf(position),
        Integer.valueOf(Bit.length())));
    position += Bit.length();

    // The six reserved bits are skipped without being read, so reserved0 keeps its initial value.
    position += reserved0.length();

    customList = new LinkedList<Custom>();
    while (position < binary.length()) {
      new SignedShort(binary.subList(Integer.valueOf(position + 6), Integer.valueOf(10)));
      // Each pass reads one nested parameter header, where bits 16 to 31 hold its length in bytes.
      // The mask turns the signed short into 0..65535, so a raw 0x8000 becomes 32768 rather than
      // -32768. Multiplying by 8 gives bits: a length of 12 bytes covers 96 bits.
      int tempByteLength = new UnsignedShort(binary.subList(Integer.valueOf(position + 16),
          Integer.valueOf(16))).toShort() & 0xFFFF;
      int tempLength = tempByteLength * 8;
      // A zero length would leave position unchanged and the loop would never end, so it is
      // rejected.
      if (tempLength <= 0) {
        throw new IllegalArgumentException("invalid Custom parameter length at bit " + position);
      }
      customList.add(new Custom(binary.subList(Integer.valueOf(position),
          Integer.valueOf(tempLength))));
      position += tempLength;
    }

  }

  @Override
  public void decodeXML(Element element) throws InvalidLLRPMessageException {
    Element temp = element.getChild("id", element.getNamespace());
    if (temp != null) {
      this.id = new UnsignedByte(temp);
    }
    temp = element.getChild("Status", element.getNamespace());
    if (temp != null) {
      this.status = new Bit(temp);
    }
    temp = element.getChild("Direction", element.getNamespace());
    if (temp != null) {
      this.direction = new Bit(temp);
    }
    // The list is always replaced, so earlier entries are dropped; with no Custom children it
    // stays empty and the absence is only logged.
    customList = new LinkedList<Custom>();
    List<Element> tempList = element.getChildren("Custom", element.getNamespace());
    if ((tempList != null) && !tempList.isEmpty()) {

      for (Element e : tempList) {
        this.customList.add(new Custom(e));
        LOGGER.debug("adding Custom to customList ");
      }
    }
    else {
      LOGGER.info("GPIOStatus misses non optional parameter of type customList");
    }
  }

  /**
   * @param id
   *          UnsignedByte
   */
  public void setid(UnsignedByte id) {
    this.id = id;
  }

  /**
   * @param status
   *          Bit
   */
  public void setStatus(Bit status) {
    this.status = status;
  }

  /**
   * @param direction
   *          Bit
   */
  public void setDirection(Bit direction) {
    this.direction = direction;
  }

  /**
   * @param customList
   *          List<Custom>
   */
  public void setCustomList(List<Custom> customList) {
    this.customList = customList;
  }

  /**
   * @return UnsignedByte
   */
  public UnsignedByte getid() {
    return this.id;
  }

  /**
   * @return Bit
   */
  public Bit getStatus() {
    return this.status;
  }

  /**
   * @return Bit
   */
  public Bit getDirection() {
    return this.direction;
  }

  /**
   * @return List<Custom>
   */
  public List<Custom> getCustomList() {
    return this.customList;
  }

  /**
   * Creates the list first in case setCustomList was given null.
   */
  public void addToCustomList(Custom custom) {
    if (customList == null) {
      customList = new LinkedList<Custom>();
    }
    customList.add(custom);
  }

  public static Integer length() {
    return 0;
  }

  @Override
  public String getName() {
    return "GPIOStatus";
  }
}
