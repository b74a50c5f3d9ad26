/*
 * Caches beans by class name and identifier, keeping two synchronized views of the same objects.
 * One map goes from the key "className.beanId" to one bean, and the other goes from each bean's
 * runtime class to the list of its instances. createBean reuses a cached bean, or else builds one
 * through BeanUtil and registers it. The removal methods update both maps.
 */
package com.sa.tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BeanStore {
  private HashMap beansIdMap = new HashMap();
  private HashMap beansClassMap = new HashMap();

  public synchronized Object createBean(ClassLoader classLoader, Class clazz, String beanId) {
    return createBean(classLoader, clazz.getName(), beanId);
  }

  public synchronized Object createBean(ClassLoader classLoader, String className, String beanId) {
    Object bean = getBean(className, beanId);
    if (bean == null) {
      bean = BeanUtil.newBean(classLoader, className);
      if (bean != null) {
        addBean(beanId, bean);
      }
    }
    return bean;
  }

  public synchronized Object addBean(String beanId, Object bean) {
    addBean(bean);
    // Returns the bean previously held under the same key, or null. The key uses the bean's
    // runtime class, so class a.B with id "x" gives "a.B.x".
    return beansIdMap.put(makeBeanFullId(bean.getClass().getName(), beanId), bean);
  }

  public synchronized Object removeBean(Class clazz) {
    List list = getBean(clazz);
    beansClassMap.remove(clazz);
    if (list != null) {
      beansIdMap.values().removeAll(list);
    }
    // Always returns null, whether or not any beans were removed.
    return null;
  }

  public synchronized Object removeBean(Class clazz, String beanId) {
    return removeBean(clazz.getName(), beanId);
  }

  public synchronized Object removeBean(String className, String beanId) {
    Object bean = beansIdMap.remove(makeBeanFullId(className, beanId));
    if (bean != null) {
      List list = (List) beansClassMap.get(bean.getClass());
      list.remove(bean);
    }
    return bean;
  }

  public synchronized List getBean(Class clazz) {
    return (List) beansClassMap.get(clazz);
  }

  public synchronized Object getBean(Class clazz, String beanId) {
    return getBean(clazz.getName(), beanId);
  }

  public synchronized Object getBean(String className, String beanId) {
    return beansIdMap.get(makeBeanFullId(className, beanId));
  }  
  
  private String makeBeanFullId(String className, String beanId) {
    // String.valueOf and append turn a null class name or a null id into the text "null".
    return new StringBuilder(String.valueOf(className)).append(".").append(beanId).toString();    
  }

  private synchronized void addBean(Object bean) {
    List list = (List) beansClassMap.get(bean.getClass());
    if (list == null) {
      list = new ArrayList();
      beansClassMap.put(bean.getClass(), list);
    }
    list.add(bean);
  }
}
