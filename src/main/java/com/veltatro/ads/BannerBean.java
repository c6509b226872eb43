/*
 * Pairs a banner network class with its server parameter as one entry of the banner queue in
 * AdsUtility, where equals keeps the same pair from being queued twice.
 */
package com.veltatro.ads;

public class BannerBean {

    private Class<?> mNetworkClass;

    private String mServerParameter;

    public BannerBean(final Class<?> pNetworkClass, final String pServerParameter) {
        setNetworkClass(pNetworkClass);
        setServerParameter(pServerParameter);
    }

    public Class<?> getNetworkClass() {
        return mNetworkClass;
    }

    public void setNetworkClass(final Class<?> pNetworkClass) {
        mNetworkClass = pNetworkClass;
    }

    public String getServerParameter() {
        return mServerParameter;
    }

    public void setServerParameter(final String pServerParameter) {
        mServerParameter = pServerParameter;
    }

    @Override
    public boolean equals(Object pObject) {
        // Two beans are equal only when both are BannerBean instances whose network classes and
        // server parameters are each equal; an object is always equal to itself.
        boolean result = true;
        if (this != pObject) {
            if ((pObject == null) || (getClass() != pObject.getClass())) {
                result = false;
            } else {
                final BannerBean bannerBean = (BannerBean) pObject;
                if (!getNetworkClass().equals(bannerBean.getNetworkClass())
                        || !getServerParameter().equals(bannerBean.getServerParameter())) {
                    result = false;
                }
            }

        }
        return result;
    }
}
