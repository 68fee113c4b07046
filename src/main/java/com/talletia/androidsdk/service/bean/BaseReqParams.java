/*
 * Turns a request object's non-null field values into a map of field name to text, by reading
 * every field through reflection, starting at the object's own class and going up through each
 * superclass until it reaches Object.
 */
package com.talletia.androidsdk.service.bean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseReqParams {

    /**
     * Subclass fields are read first, so if a superclass declares a field with the same name, its
     * value replaces the subclass's value in the map.
     */
    public HashMap<String, String> toHashMap(){
        HashMap<String, String> hashMap = new HashMap<>();
        Class mClass = this.getClass();
        List<Class> mClassList = new ArrayList<>();
        // A do-while is used so the class itself is always added, even when its direct superclass
        // is Object.
        do {
            mClassList.add(mClass);
            mClass = mClass.getSuperclass();
        }while (!mClass.equals(Object.class));
        for(Class tmpClass:mClassList){
            Field[] fields = tmpClass.getDeclaredFields();
            for (Field field:fields){
                field.setAccessible(true);
                Object value=null;
                try {
                    value = field.get(this);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // A null field is left out rather than stored as "null", and so is a field whose
                // read failed.
                if(value!=null){
                    hashMap.put(field.getName(), String.valueOf(value));
                }
            }
        }

        return hashMap;
    }
}
