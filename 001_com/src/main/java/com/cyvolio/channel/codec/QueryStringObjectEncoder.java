/*
 * Encodes outgoing Feign request data. For a GET whose argument is a DtoBase, the object is
 * flattened into query parameters: its plain fields come first, then its "in" filters, then its
 * ranges, and sort parameters are added last. Every other request goes to the wrapped
 * SpringEncoder unchanged.
 */
package com.cyvolio.channel.codec;

import com.cyvolio.channel.dto.DtoBase;
import com.cyvolio.channel.util.ClassUtil;

import feign.RequestTemplate;
import feign.codec.EncodeException;
import feign.codec.Encoder;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;

import org.springframework.cloud.netflix.feign.support.SpringEncoder;

public class QueryStringObjectEncoder implements Encoder {

    private SpringEncoder springEncoder;
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance, created on first
     * use with a compact date, T, time and zone offset layout.
     */
    private ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd'T'HHmmssZ");
        }
    };

    public QueryStringObjectEncoder(SpringEncoder springEncoder) {
        this.springEncoder = springEncoder;
    }

    @Override
    public void encode(Object o, Type type, RequestTemplate requestTemplate) throws EncodeException {
        // GET requests carrying a DTO are flattened into query parameters
        if (requestTemplate.method().equals("GET") && o instanceof DtoBase) {
            DtoBase base = (DtoBase) o;
            // Each range becomes three parameters that repeat the same names. For example, two
            // ranges give two _rangeField, two _rangeFrom and two _rangeTo values, which are
            // matched up by their position.
            Stream<KV> ranges = base.getRange().stream()
                    .map(range -> Arrays.asList(new KV("_rangeField", range.getRangeField()),
                            new KV("_rangeFrom", range.getFrom()),
                            new KV("_rangeTo", range.getTo())))
                            .flatMap(Collection::stream);
            // Each "in" filter becomes one parameter named by its range field and holding its "in"
            // value. That value may be a List, which the loop below expands.
            Stream<KV> ins = base.getIn().stream().map(in -> new KV(in.getRangeField(), in.getIn()));
            // The fields for range, in and sort are left out because the streams here and the sort
            // step already send them.
            Stream<KV> values = ClassUtil.getFields(o.getClass())
                    .filter(f -> !f.getName().equals("_range")
                                 && !f.getName().equals("_in")
                                 && !f.getName().equals("_sort"))
                    .map(field -> {
                        field.setAccessible(true);
                        try {
                            return new KV(field.getName(), field.get(o));
                        } catch (IllegalAccessException e) {
                            return null;
                        }
                    });


            // Parameters whose value is null are skipped, so an unset DTO field adds nothing to
            // the query.
            Stream.concat(values, Stream.concat(ins, ranges))
                    .forEach(v -> {
                        if (v.value != null) {
                            // A List becomes one parameter with several values, one per element
                            // converted by String.valueOf. For example, ids [1, 2] gives
                            // ids=1&ids=2.
                            if (v.value instanceof List) {
                                Stream<String> temp = ((List) v.value).stream().map(e -> String.valueOf(e));
                                String[] arr = temp.toArray(String[]::new);
                                requestTemplate.query(false, v.name, arr);
                            } else if (v.value instanceof Date) {
                                // Dates use the thread's formatter; anything else that is not a
                                // list uses String.valueOf.
                                requestTemplate.query(false, v.name, dateFormat.get().format(v.value));
                            } else {
                                requestTemplate.query(false, v.name, String.valueOf(v.value));
                            }
                        }
                    });

            // Each sort entry becomes "sort=field,direction". For example, field name and
            // direction ASC give sort=name,ASC.
            base.getSort().forEach(s -> requestTemplate.query(false, "sort", s.getFieldName() + "," + s.getDirect()));
        } else {
            // Non-GET requests, and GETs without a DtoBase argument, are encoded by Spring's
            // message converters.
            springEncoder.encode(o, type, requestTemplate);
        }
    }

    /**
     * Holds a name and value pair until the parameter is written.
     */
    private class KV {
        private String name;
        private Object value;

        public KV(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }
}
