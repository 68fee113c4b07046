/*
 * Builds a Java object from a DOM element by reflection, requiring the element's tag to equal the
 * target class's simple name. The new instance gets each attribute through a String setter, and
 * each distinct child tag through the setter of the field named like that tag. Children are parsed
 * recursively by new parser instances into a nested object, a String of their text, or an array
 * when the field is an array. Fields are found up the superclass chain and setters by name with a
 * capitalized retry; each mismatch or reflection failure is logged and skipped, so partly filled
 * objects can be returned.
 */
package com.talletia.androidsdk.xml;

import com.talletia.androidsdk.log.Logger;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * xml对象解析
 */
public class XmlObjectParser {
	private final static String TAG = XmlObjectParser.class.getSimpleName();
	
	/**
	 * 已出现的子节点标签集合
	 */
	Set<String> seenTags = new HashSet<String>();
	
	/**
	 * 解析节点元素
	 * @param element node实例
	 * @param classs 类
	 * @return 节点元素实例
	 */
	protected Object parseElement(Element element, Class<?> classs){
		// Stays null when either argument is null, the tag does not match, or instantiation fails.
		Object result = null;
		if(element != null && classs != null){
			if (String.class == classs){//String类型直接保存节点文本
				// Attributes and child elements are not mapped for String; nested markup
				// contributes its text too, e.g. <Name>a<b>c</b></Name> gives "ac".
				result = element.getTextContent();
			}else{
				String tagName = element.getNodeName();
				// Match is exact and case-sensitive against the simple name, so <device> does not
				// map to class Device, and the package plays no part.
				if (!tagName.equals(classs.getSimpleName())){
					Logger.warn(TAG, "Node \"" + tagName + "\" not pair class \"" + classs.getName() + "\". Skip.");
					return result;
				}					
				
				try {
					// Needs an accessible no-argument constructor; without one the whole element
					// yields null.
					result = classs.newInstance();
				} catch (InstantiationException e) {
					Logger.warn(TAG, "New " + classs.getName() + " Instance failed. " + e.getMessage());
					return null;
				} catch (IllegalAccessException e) {
					Logger.warn(TAG, "New " + classs.getName() + " Instance failed. " + e.getMessage());
					return null;
				}
				
				//设置属性值
				NamedNodeMap attributes = element.getAttributes();
				int attributesCount = attributes.getLength();
				for(int i=0; i<attributesCount; i++){
					Node attribute = attributes.item(i);
					// Attribute fields are named tag + "_$$_" + attribute, e.g. id="7" on <Device>
					// looks for field Device_$$_id and setter setDevice_$$_id.
					String memberName = tagName + "_$$_" + attribute.getNodeName();
					Field member = this.findField(classs, memberName);
					if(member == null){
						Logger.warn(TAG, classs.getName() + " has no member \"" + memberName + "\". Ignore.");
						continue;
					}
					
					//属性值必须是String类型，否则无法处理
					Class<?> memberType = member.getType();
					// The field must be exactly String because the attribute value is passed as a
					// String; other types are skipped rather than converted.
					if(String.class != memberType){
						Logger.warn(TAG, classs.getName() + " member \"" + memberName + "\". is " + member.getType() + ". Expected java.lang.String. Ignore.");
						continue;
					}

					Method setMethod = null;
					
					//set方法名：set+成员变量名，找不到时再尝试首字母大写
					String methodName = "set" + memberName;
					try{
						// getMethod finds only public setters, inherited ones included, whose
						// single parameter type equals the field type.
						setMethod = classs.getMethod(methodName, member.getType());
					}catch (NoSuchMethodException e) {
						String firstChar = memberName.substring(0, 1);
						// If the name already starts upper-case the retry would repeat the same
						// name, so it is skipped; e.g. Device_$$_id gets no second try, while
						// item_$$_id retries as setItem_$$_id.
						if (firstChar.equals(firstChar.toUpperCase())){
							Logger.warn(TAG, "Set " + memberName + " failed! Ignore." + e.getMessage());
							continue;
						}
						methodName = "set" + firstChar.toUpperCase() + memberName.substring(1, memberName.length());
						try{
							setMethod = classs.getMethod(methodName, member.getType());
						}catch (NoSuchMethodException ex) {
							Logger.warn(TAG, "Set " + memberName + " failed! Ignore." + ex.getMessage());
							continue;
						}
					}
					
					try {
						// Failures from calling the setter, including exceptions thrown inside it,
						// are logged and the loop moves on to the next attribute.
						setMethod.invoke(result, attribute.getNodeValue());
					} catch (SecurityException e) {
						Logger.warn(TAG, "Set " + memberName + " failed! Ignore." + e.getMessage());
					} catch (IllegalArgumentException e) {
						Logger.warn(TAG, "Set " + memberName + " failed! Ignore." + e.getMessage());
					} catch (IllegalAccessException e) {
						Logger.warn(TAG, "Set " + memberName + " failed! Ignore." + e.getMessage());
					} catch (InvocationTargetException e) {
						Logger.warn(TAG, "Set " + memberName + " failed! Ignore." + e.getMessage());
					}					
				}
				
				//设置子节点
				NodeList childs = element.getChildNodes();
				int childCount = childs.getLength();

				//记录子节点标签
				for(int i=0; i<childCount; i++){
					Node child = (Node)childs.item(i);
					if(Node.ELEMENT_NODE == child.getNodeType()){
						// The set keeps each tag once however often it repeats, and as a field it
						// keeps tags across calls on the same instance.
						seenTags.add(child.getNodeName());
					}
				}

				// HashSet iteration order is unspecified, so setters for different child tags may
				// run in any order.
				Iterator<String> itor = seenTags.iterator();
				String childTagName;
				while (itor.hasNext()) {
					childTagName = (String) itor.next();
					// The field is looked up by the bare child tag name, without the attribute
					// prefix.
					Field member = this.findField(classs, childTagName);
					if(member == null){
						Logger.warn(TAG, classs.getName() + " has no member \"" + childTagName + "\". Ignore.");
						continue;
					}

					Object memberValue = null;
					//get child values
					NodeList someNodes = this.getChildElementsByTagName(element, childTagName);
					int nodeCount = someNodes.getLength();
					
					//处理数组情况
					if(nodeCount > 1){//数组且有多个值
						if(!member.getType().isArray()){
							Logger.warn(TAG, classs.getName() + " is not array. Ignore.");
							continue;
						}
						
						Class<?> type = member.getType().getComponentType();
						memberValue = Array.newInstance(type, nodeCount);
						for(int i=0; i<nodeCount; i++){
							Node child = (Node)someNodes.item(i);
							if(Node.ELEMENT_NODE == child.getNodeType()){
								// A fresh parser keeps the nested element's recorded tags apart
								// from this element's set.
								XmlObjectParser parser = new XmlObjectParser();
								// A child whose parse fails leaves null in its slot; with a String
								// component each slot receives that child's text.
								Array.set(memberValue, i, parser.parseElement((Element)child, type));
							}
						}
					}else{//processing single element or array but have only one value
						// One occurrence still yields a one-element array for an array field, so
						// the setter sees the same type for one or many children.
						if(member.getType().isArray()){//processing array which has only one value
							Class<?> type = member.getType().getComponentType();
							memberValue = Array.newInstance(type, 1);
							Node child = (Node)someNodes.item(0);
							if(Node.ELEMENT_NODE == child.getNodeType()){
								XmlObjectParser parser = new XmlObjectParser();
								Array.set(memberValue, 0, parser.parseElement((Element)child, type));
							}
						}else{
							Node child = (Node)someNodes.item(0);
							if(Node.ELEMENT_NODE == child.getNodeType()){
								XmlObjectParser parser = new XmlObjectParser();
								// For a String field this stores the child's text, e.g.
								// <Name>Bob</Name> sets field Name to "Bob".
								memberValue = parser.parseElement((Element)child, member.getType());
							}else if(Node.TEXT_NODE == child.getNodeType()){
								memberValue = child.getNodeValue();
							}
						}
					}
					
					Method setMethod = null;
					
					//set方法名：set+成员变量名，找不到时再尝试首字母大写
					String methodName = "set" + childTagName;
					try{
						setMethod = classs.getMethod(methodName, member.getType());
					}catch (NoSuchMethodException e) {
						String firstChar = childTagName.substring(0, 1);
						if (firstChar.equals(firstChar.toUpperCase())){
							Logger.warn(TAG, "Set " + childTagName + " failed! Ignore." + e.getMessage());
							continue;
						}
						methodName = "set" + firstChar.toUpperCase() + childTagName.substring(1, childTagName.length());
						try{
							setMethod = classs.getMethod(methodName, member.getType());
						}catch (NoSuchMethodException ex) {
							Logger.warn(TAG, "Set " + childTagName + " failed! Ignore." + ex.getMessage());
							continue;
						}
					}
					
					try {
						// memberValue can be null when the child could not be parsed; the setter
						// is still called with it.
						setMethod.invoke(result, memberValue);
					} catch (SecurityException e) {
						Logger.warn(TAG, "Set " + childTagName + " failed! Ignore." + e.getMessage());
					} catch (IllegalArgumentException e) {
						Logger.warn(TAG, "Set " + childTagName + " failed! Ignore." + e.getMessage());
					} catch (IllegalAccessException e) {
						Logger.warn(TAG, "Set " + childTagName + " failed! Ignore." + e.getMessage());
					} catch (InvocationTargetException e) {
						Logger.warn(TAG, "Set " + childTagName + " failed! Ignore." + e.getMessage());
					}						
				}
			}			
		}
		return result;
	}
	
	/**
	 * 获取指定标签名的直接子节点
	 * @param element 父节点
	 * @param tagName 标签名
	 * @return 直接子节点列表
	 */
	private NodeList getChildElementsByTagName(Element element, String tagName){
		// Unlike Element.getElementsByTagName, which searches all descendants, this keeps direct
		// element children whose node name equals tagName exactly, in document order.
		final List<Node> nodes = new ArrayList<Node>();
		NodeList childs = element.getChildNodes();
		for(int i=0; i<childs.getLength(); i++){
			Node child = childs.item(i);
			if(Node.ELEMENT_NODE == child.getNodeType() && tagName.equals(child.getNodeName())){
				nodes.add(child);
			}
		}
		return new NodeList(){
			public Node item(int index){
				// The list is a snapshot wrapped as a NodeList; item returns null for any index
				// outside 0 to size minus 1, as the DOM contract does.
				return (index >= 0 && index < nodes.size()) ? nodes.get(index) : null;
			}
			public int getLength(){
				return nodes.size();
			}
		};
	}
	
	/**
	 * 查找变量,递归向上查找
	 * @param type class
	 * @param name 成员变量名称
	 * @return 成员变量实例
	 */
	protected Field findField(Class<?> type, String name){
		Field field = null;
		// A null type, a null name, or a blank name such as " " returns null without any
		// reflection.
		if(type == null || name == null || "".equals(name.trim())){
			return field;
		}
		
		try{
			// getDeclaredField sees fields of any visibility but only those declared on this
			// class, so inherited fields need the walk upward.
			field = type.getDeclaredField(name);
		}catch (NoSuchFieldException e) {
			Class<?> superClass = type.getSuperclass();
			// The walk stops before Object, e.g. for B extends A a field declared on A is found on
			// the second step, and a name found nowhere returns null.
			if(Object.class != superClass){
				field = this.findField(type.getSuperclass(), name);
			}
		}
		return field;
	}	
}
