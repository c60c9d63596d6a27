/*
 * Represents a vendor extension parameter with vendor number 26554 and subtype 7 that groups five
 * optional sub-parameters (Gen2Q, ZenmeLioTargetStrategy, Gen2T4Param, InitQ, sendSelect) and any
 * nested Custom parameters. Binary encoding writes the non-null sub-parameters after the vendor
 * header in that fixed order. Decoding expects the same order and takes each sub-parameter only if
 * the next header's type matches, leaving the rest of the bits to the nested Custom loop. XML
 * encoding names each child by its class's simple name, and decoding looks children up by those
 * names, only logging any that are missing.
 */
package org.weldalia.ltk.generated.custom.parameters;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.weldalia.ltk.exceptions.InvalidLLRPMessageException;
import org.weldalia.ltk.generated.parameters.Custom;
import org.weldalia.ltk.types.LLRPBitList;
import org.weldalia.ltk.types.SignedShort;
import org.weldalia.ltk.types.UnsignedInteger;
import org.weldalia.ltk.types.UnsignedShort;

public class Gen2CustomParameters extends Custom {
  // 0x0007
  public static final int PARAMETER_SUBTYPE = 7;
  private static final Logger LOGGER = Logger.getLogger(Gen2CustomParameters.class);

  // Field Gen2Q
  private Gen2Q gen2Q;
  // Field ZenmeLioTargetStrategy
  private ZenmeLioTargetStrategy zenmeLioTargetStrategy;
  // Field Gen2T4Param
  private Gen2T4Param gen2T4Param;
  // Field InitQ
  private InitQ initQ;
  // Field sendSelect
  private sendSelect sendSelectParam;

  // Field CUSTOM
  private List<Custom> customList = new LinkedList<Custom>();

  /**
   * Sets the vendor number and subtype so a newly built instance encodes as this extension; every
   * sub-parameter starts null and the custom list starts empty.
   */
  public Gen2CustomParameters() {
    super();
    vendorIdentifier = new UnsignedInteger(26554);
    parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
  }

  /**
   * The identifiers are set before decodeXML runs, since XML carries only the sub-parameters and
   * nested Custom elements.
   */
  public Gen2CustomParameters(Element element) throws InvalidLLRPMessageException {
    super();
    vendorIdentifier = new UnsignedInteger(26554);
    parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    decodeXML(element);

  }

  /**
   * Round-trips the given Custom through its binary encoding; no vendor number or subtype is
   * preset here, so they come only from what decoding the bits assigns.
   */
  public Gen2CustomParameters(Custom custom) {
    super();
    decodeBinary(custom.encodeBinary());
  }

  /**
   * No identifiers are preset; every field comes from decoding list.
   */
  public Gen2CustomParameters(LLRPBitList list) {
    decodeBinary(list);
  }

  @Override
  public LLRPBitList encodeBinarySpecific() {
    LLRPBitList resultBits = new LLRPBitList();
    // The header comes first, vendor number then subtype, which are the two values
    // decodeBinarySpecific reads before anything else.
    if (vendorIdentifier == null) {
      LOGGER.warn(" vendorIdentifier not set");
    }
    resultBits.append(vendorIdentifier.encodeBinary());
    if (parameterSubtype == null) {
      LOGGER.warn(" parameterSubtype not set");
    }
    resultBits.append(parameterSubtype.encodeBinary());
    // Each sub-parameter is written only when non-null, and the order matters because
    // decodeBinarySpecific checks for them in this same sequence.
    if (gen2Q != null) {
      LOGGER.info(" gen2Q not set");
      resultBits.append(gen2Q.encodeBinary());
    }
    if (zenmeLioTargetStrategy != null) {
      LOGGER.info(" zenmeLioTargetStrategy not set");
      resultBits.append(zenmeLioTargetStrategy.encodeBinary());
    }
    if (gen2T4Param != null) {
      LOGGER.info(" gen2T4Param not set");
      resultBits.append(gen2T4Param.encodeBinary());
    }
    if (initQ != null) {
      LOGGER.info(" initQ not set");
      resultBits.append(initQ.encodeBinary());
    }
    if (sendSelectParam != null) {
      LOGGER.info(" sendSelect not set");
      resultBits.append(sendSelectParam.encodeBinary());
    }
    // A null customList is only logged, and no nested Custom parameters are written.
    if (customList == null) {
      LOGGER.info(" customList not set");
    }
    else {
      for (Custom field : customList) {
        resultBits.append(field.encodeBinary());
      }
    }
    return resultBits;
  }

  @Override
  public Content encodeXML(String name, Namespace ns) {
    // Every element written here, including nested ones, uses this fixed zenmelio namespace.
    Namespace namespace = Namespace.getNamespace("zenmelio",
        "http://www.zenmelio.com/ltk/schema/extension/xml/1.0/");
    Element element = new Element(name, namespace);

    if (gen2Q == null) {
      LOGGER.info("gen2Q not set");
    }
    else {
      // The child name is the runtime class's simple name, e.g. Gen2Q, which matches the name
      // decodeXML looks up when the object is of exactly that class.
      element.addContent(gen2Q.encodeXML(gen2Q.getClass().getSimpleName(), namespace));
    }
    if (zenmeLioTargetStrategy == null) {
      LOGGER.info("zenmeLioTargetStrategy not set");
    }
    else {
      element.addContent(zenmeLioTargetStrategy.encodeXML(zenmeLioTargetStrategy.getClass().getSimpleName(), namespace));
    }
    if (gen2T4Param == null) {
      LOGGER.info("gen2T4Param not set");
    }
    else {
      element.addContent(gen2T4Param.encodeXML(gen2T4Param.getClass().getSimpleName(), namespace));
    }
    if (initQ == null) {
      LOGGER.info("initQ not set");
    }
    else {
      element.addContent(initQ.encodeXML(initQ.getClass().getSimpleName(), namespace));
    }
    if (sendSelectParam == null) {
      LOGGER.info("sendSelect not set");
    }
    else {
      element.addContent(sendSelectParam.encodeXML(sendSelectParam.getClass().getSimpleName(), namespace));
    }
    if (customList == null) {
      LOGGER.info("customList not set");
    }
    else {
      // Nested parameters are named by their class without its package, so only entries whose
      // class is Custom produce the Custom elements that decodeXML reads back.
      for (Custom field : customList) {
        element.addContent(field.encodeXML(
            field.getClass().getName().replaceAll(field.getClass().getPackage().getName() + ".", ""),
            namespace));
      }
    }
    return element;
  }

  @Override
  protected void decodeBinarySpecific(LLRPBitList binary) {
    // Reads the vendor number and subtype first, each UnsignedInteger.length() bits wide, and
    // advances position past both.
    int position = 0;
    int tempLength = 0;
    vendorIdentifier = new UnsignedInteger(binary.subList(Integer.valueOf(position),
        Integer.valueOf(UnsignedInteger.length())));
    position += UnsignedInteger.length();

    parameterSubtype = new UnsignedInteger(binary.subList(Integer.valueOf(position),
        Integer.valueOf(UnsignedInteger.length())));
    position += UnsignedInteger.length();

    // Peeks at the next parameter header without consuming it. A set first bit marks an LLRP TV
    // parameter: a 7-bit type follows, and the length comes from the class's fixed length().
    // Otherwise the parameter is TLV: the 10-bit type sits at offset 6 and the 16-bit byte length
    // at offset 16, so for example 5 bytes give 40 bits.
    if (!(position >= binary.length())) {
      SignedShort type;
      if (binary.get(position)) {
        type = new SignedShort(binary.subList(Integer.valueOf(position + 1),
            Integer.valueOf(7)));
      }
      else {
        type = new SignedShort(binary.subList(Integer.valueOf(position + 6),
            Integer.valueOf(10)));
        int tempByteLength = new UnsignedShort(binary.subList(Integer.valueOf(position + 6 + 10),
            Integer.valueOf(UnsignedShort.length())))
                .toShort();
        tempLength = tempByteLength * 8;
      }
      // Bits are consumed only on a type match. Otherwise position stays where it is, and the next
      // block tests the same header against the next expected type. A sub-parameter out of this
      // order is therefore not taken by these checks and falls through to the loop that reads
      // nested Custom parameters.
      if (type.equals(Gen2Q.TYPENUM)) {

        if (binary.get(position)) {
          tempLength = Gen2Q.length();
        }
        gen2Q = new Gen2Q(binary.subList(Integer.valueOf(position), Integer.valueOf(tempLength)));
        position += tempLength;
      }
      else {
        LOGGER.info("parameter " + gen2Q + " not set");
      }
    }

    // Same header reading as above, now checked against ZenmeLioTargetStrategy.
    if (position < binary.length()) {
      SignedShort type;
      if (binary.get(position)) {
        type = new SignedShort(binary.subList(Integer.valueOf(position + 1),
            Integer.valueOf(7)));
      }
      else {
        type = new SignedShort(binary.subList(Integer.valueOf(position + 6),
            Integer.valueOf(10)));
        int tempByteLength = new UnsignedShort(binary.subList(Integer.valueOf(position + 6 + 10),
            Integer.valueOf(UnsignedShort.length())))
                .toShort();
        tempLength = tempByteLength * 8;
      }
      if (type.equals(ZenmeLioTargetStrategy.TYPENUM)) {

        if (binary.get(position)) {
          tempLength = ZenmeLioTargetStrategy.length();
        }
        zenmeLioTargetStrategy = new ZenmeLioTargetStrategy(
            binary.subList(Integer.valueOf(position), Integer.valueOf(tempLength)));
        position += tempLength;
      }
      else {
        LOGGER.info("parameter " + zenmeLioTargetStrategy + " not set");
      }
    }

    // tempLength is shared by all blocks but is always reassigned before use: from the TLV header,
    // or from the class length when a TV header matches.
    if (position < binary.length()) {
      SignedShort type;
      if (binary.get(position)) {
        type = new SignedShort(binary.subList(Integer.valueOf(position + 1),
            Integer.valueOf(7)));
      }
      else {
        type = new SignedShort(binary.subList(Integer.valueOf(position + 6),
            Integer.valueOf(10)));
        int tempByteLength = new UnsignedShort(binary.subList(Integer.valueOf(position + 6 + 10),
            Integer.valueOf(UnsignedShort.length())))
                .toShort();
        tempLength = tempByteLength * 8;
      }
      if (type.equals(Gen2T4Param.TYPENUM)) {

        if (binary.get(position)) {
          tempLength = Gen2T4Param.length();
        }
        gen2T4Param = new Gen2T4Param(
            binary.subList(Integer.valueOf(position), Integer.valueOf(tempLength)));
        position += tempLength;
      }
      else {
        LOGGER.info("parameter " + gen2T4Param + " not set");
      }
    }

    if (position < binary.length()) {
      SignedShort type;
      if (binary.get(position)) {
        type = new SignedShort(binary.subList(Integer.valueOf(position + 1),
            Integer.valueOf(7)));
      }
      else {
        type = new SignedShort(binary.subList(Integer.valueOf(position + 6),
            Integer.valueOf(10)));
        int tempByteLength = new UnsignedShort(binary.subList(Integer.valueOf(position + 6 + 10),
            Integer.valueOf(UnsignedShort.length())))
                .toShort();
        tempLength = tempByteLength * 8;
      }
      if (type.equals(InitQ.TYPENUM)) {

        if (binary.get(position)) {
          tempLength = InitQ.length();
        }
        initQ = new InitQ(binary.subList(Integer.valueOf(position), Integer.valueOf(tempLength)));
        position += tempLength;
      }
      else {
        LOGGER.info("parameter " + initQ + " not set");
      }
    }

    if (position < binary.length()) {
      SignedShort type;
      if (binary.get(position)) {
        type = new SignedShort(binary.subList(Integer.valueOf(position + 1),
            Integer.valueOf(7)));
      }
      else {
        type = new SignedShort(binary.subList(Integer.valueOf(position + 6),
            Integer.valueOf(10)));
        int tempByteLength = new UnsignedShort(binary.subList(Integer.valueOf(position + 6 + 10),
            Integer.valueOf(UnsignedShort.length())))
                .toShort();
        tempLength = tempByteLength * 8;
      }
      if (type.equals(sendSelect.TYPENUM)) {

        if (binary.get(position)) {
          tempLength = sendSelect.length();
        }
        sendSelectParam = new sendSelect(binary.subList(Integer.valueOf(position), Integer.valueOf(tempLength)));
        position += tempLength;
      }
      else {
        LOGGER.info("parameter " + sendSelectParam + " not set");
      }
    }

    // Whatever remains after the five optional slots is read as nested Custom parameters until the
    // bits run out. Each length is masked to 0..65535 bytes and multiplied by 8, so 20 bytes
    // advance position by 160 bits.
    customList = new LinkedList<Custom>();
    while (position < binary.length()) {
      new SignedShort(
          binary.subList(Integer.valueOf(position + 6), Integer.valueOf(10)));
      int tempByteLength = new UnsignedShort(binary.subList(Integer.valueOf(position + 16),
          Integer.valueOf(16))).toShort() & 0xFFFF;
      tempLength = tempByteLength * 8;
      // A zero length would never advance position and the loop would not end, so it is rejected
      // instead.
      if (tempLength <= 0) {
        throw new IllegalArgumentException("invalid Custom parameter length at bit " + position);
      }
      customList.add(new Custom(binary.subList(Integer.valueOf(position), Integer.valueOf(tempLength))));
      position += tempLength;
    }

  }

  @Override
  public void decodeXML(Element element) throws InvalidLLRPMessageException {

    // Each child is looked up by its exact name in the element's own namespace; a missing one
    // leaves its field as it was and is only logged, so decoding continues without it.
    Element temp = element.getChild("Gen2Q", element.getNamespace());
    if (temp != null) {
      this.gen2Q = new Gen2Q(temp);
      LOGGER.info("setting parameter gen2Q for parameter Gen2CustomParameters");
    }
    else {
      LOGGER.info("Gen2CustomParameters misses non optional parameter of type gen2Q");
    }

    temp = element.getChild("ZenmeLioTargetStrategy", element.getNamespace());
    if (temp != null) {
      this.zenmeLioTargetStrategy = new ZenmeLioTargetStrategy(temp);
      LOGGER.info("setting parameter zenmeLioTargetStrategy for parameter Gen2CustomParameters");
    }
    else {
      LOGGER.info("Gen2CustomParameters misses non optional parameter of type zenmeLioTargetStrategy");
    }

    temp = element.getChild("Gen2T4Param", element.getNamespace());
    if (temp != null) {
      this.gen2T4Param = new Gen2T4Param(temp);
      LOGGER.info("setting parameter gen2T4Param for parameter Gen2CustomParameters");
    }
    else {
      LOGGER.info("Gen2CustomParameters misses non optional parameter of type gen2T4Param");
    }

    temp = element.getChild("InitQ", element.getNamespace());
    if (temp != null) {
      this.initQ = new InitQ(temp);
      LOGGER.info("setting parameter initQ for parameter Gen2CustomParameters");
    }
    else {
      LOGGER.info("Gen2CustomParameters misses non optional parameter of type initQ");
    }

    temp = element.getChild("sendSelect", element.getNamespace());
    if (temp != null) {
      this.sendSelectParam = new sendSelect(temp);
      LOGGER.info("setting parameter sendSelect for parameter Gen2CustomParameters");
    }
    else {
      LOGGER.info("Gen2CustomParameters misses non optional parameter of type sendSelect");
    }

    // The list is always replaced; earlier entries are discarded even when the element has no
    // Custom children.
    customList = new LinkedList<Custom>();
    List<Element> tempList = element.getChildren("Custom", element.getNamespace());
    if ((tempList != null) && !tempList.isEmpty()) {

      for (Element e : tempList) {
        this.customList.add(new Custom(e));
        LOGGER.debug("adding Custom to customList ");
      }
    }
    else {
      LOGGER.info("Gen2CustomParameters misses non optional parameter of type customList");
    }
  }

  public void setGen2Q(Gen2Q gen2Q) {
    this.gen2Q = gen2Q;
  }

  public void setZenmeLioTargetStrategy(ZenmeLioTargetStrategy zenmeLioTargetStrategy) {
    this.zenmeLioTargetStrategy = zenmeLioTargetStrategy;
  }

  public void setGen2T4Param(Gen2T4Param gen2T4Param) {
    this.gen2T4Param = gen2T4Param;
  }

  public void setInitQ(InitQ initQ) {
    this.initQ = initQ;
  }

  public void setSendSelect(sendSelect sendSelect) {
    this.sendSelectParam = sendSelect;
  }

  /**
   * Keeps the caller's list itself, so later changes to that list show up when encoding; null is
   * accepted, and both encoders then write no nested parameters.
   */
  public void setCustomList(List<Custom> customList) {
    this.customList = customList;
  }

  public Gen2Q getGen2Q() {
    return this.gen2Q;
  }

  public ZenmeLioTargetStrategy getZenmeLioTargetStrategy() {
    return this.zenmeLioTargetStrategy;
  }

  public Gen2T4Param getGen2T4Param() {
    return this.gen2T4Param;
  }

  public InitQ getInitQ() {
    return this.initQ;
  }

  public sendSelect getSendSelect() {
    return this.sendSelectParam;
  }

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
    return "$parameter.Name";
  }
}
