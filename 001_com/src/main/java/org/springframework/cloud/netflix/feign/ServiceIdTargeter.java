/*
 * Wraps each Feign hard-coded target before the Hystrix targeter builds the client. Every outgoing
 * request then carries the target name in a serviceId header, and relative URLs are prefixed with
 * the target URL.
 */
package org.springframework.cloud.netflix.feign;

import feign.Feign;
import feign.Request;
import feign.RequestTemplate;
import feign.Target;

public class ServiceIdTargeter extends HystrixTargeter {
    @Override
    public <T> T target(FeignClientFactoryBean factory, Feign.Builder feign,
                        FeignContext context, Target.HardCodedTarget<T> target) {
        Target.HardCodedTarget<T> newOne = new AppendHeaderTarget(target);
        return super.target(factory, feign, context, newOne);
    }

    public static class AppendHeaderTarget extends Target.HardCodedTarget {


            private final static String HEADKEY="serviceId";


            public AppendHeaderTarget(Target.HardCodedTarget base) {
                super(base.type(), base.name(), base.url());
            }

            public AppendHeaderTarget(Class type, String url) {
                super(type, url);
            }

            public AppendHeaderTarget(Class type, String name, String url) {
                super(type, name, url);
            }

        @Override
        public Request apply(RequestTemplate input) {
            // relative request urls get the target url prefixed
            if(input.url().indexOf("http")!=0) {
                input.insert(0, this.url());
            }
            input.header(HEADKEY,name());
            return input.request();
        }
    }
}
