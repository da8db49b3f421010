/*
 * Represents the reply to an unsubscribe request as a Thrift-style struct holding string fields, a
 * nested Target2 and a long errorCode, and converts it to and from a Protocol stream. Object
 * fields count as present when non-null; errorCode counts as present through bit 0 of setFields.
 * writeToStream and readFromStream both call validate, which requires id, so a struct without id
 * can be neither written nor accepted. compareTo, equals and toString walk the fields in field-id
 * order using the same presence checks.
 */
package app.config;

import app.core2.Protocol;

import com.xiaomi.push.ej_2;
import com.xiaomi.push.eq_2;

import java.io.Serializable;
import java.util.BitSet;

public final class UnSubscriptionResult implements ItemSpec, Serializable, Cloneable
{

    /**
     * One bit is enough because errorCode is the only primitive field; a long cannot be null, so
     * its presence needs this separate flag.
     */
    public UnSubscriptionResult()
    {
        setFields = new BitSet(1);
    }

    @Override
    public final void writeToStream(Protocol oprot)
        throws ej_2
    {
        // Validating first means a missing id throws before any bytes reach oprot.
        validate();
        oprot.writeStructBegin();
        // Fields are written in field-id order, and each optional field is skipped when absent, so
        // the reader sees only the fields that are present.
        if (debug != null && hasDebug())
        {
            oprot.writeFieldBegin(DEBUG_FIELD_DESC);
            oprot.writeString(debug);
            oprot.writeFieldEnd();
        }
        if (target != null && hasTarget())
        {
            oprot.writeFieldBegin(TARGET_FIELD_DESC);
            target.writeToStream(oprot);
            oprot.writeFieldEnd();
        }
        // id has no presence method; validate above has already ensured it is non-null here.
        if (id != null)
        {
            oprot.writeFieldBegin(ID_FIELD_DESC);
            oprot.writeString(id);
            oprot.writeFieldEnd();
        }
        if (appId != null && hasAppId())
        {
            oprot.writeFieldBegin(APP_ID_FIELD_DESC);
            oprot.writeString(appId);
            oprot.writeFieldEnd();
        }
        // errorCode is written only when bit 0 is set. Assigning the field directly leaves the bit
        // clear, so that value is not sent.
        if (hasErrorCode())
        {
            oprot.writeFieldBegin(ERROR_CODE_FIELD_DESC);
            oprot.writeI64(errorCode);
            oprot.writeFieldEnd();
        }
        if (reason != null && hasReason())
        {
            oprot.writeFieldBegin(REASON_FIELD_DESC);
            oprot.writeString(reason);
            oprot.writeFieldEnd();
        }
        if (topic != null && hasTopic())
        {
            oprot.writeFieldBegin(TOPIC_FIELD_DESC);
            oprot.writeString(topic);
            oprot.writeFieldEnd();
        }
        if (packageName != null && hasPackageName())
        {
            oprot.writeFieldBegin(PACKAGE_NAME_FIELD_DESC);
            oprot.writeString(packageName);
            oprot.writeFieldEnd();
        }
        if (category != null && hasCategory())
        {
            oprot.writeFieldBegin(CATEGORY_FIELD_DESC);
            oprot.writeString(category);
            oprot.writeFieldEnd();
        }
        // This stop marker is the field type 0 that ends the loop in readFromStream.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public final void readFromStream(Protocol iprot)
        throws ej_2
    {
        // Existing values are not cleared first. A field absent from the stream keeps its previous
        // value, and bit 0 stays set once set.
        iprot.readStructBegin();
        do
        {
            FieldDescriptor field = iprot.readFieldBegin();
            byte byte0 = field.type;
            // a field type of 0 marks the end of the struct
            if (byte0 == 0)
            {
                break;
            }
            // A case applies only when the type code matches the one its descriptor in the static
            // block uses. Unknown ids and mismatched types are skipped, so extra or reshaped
            // fields from a peer do not break the read.
            switch (field.id)
            {
            default:
                ProtocolUtil.skipField(iprot, byte0);
                break;

            case 1:
                if (byte0 == 11)
                {
                    debug = iprot.readString();
                } else
                {
                    ProtocolUtil.skipField(iprot, byte0);
                }
                break;

            case 2:
                if (byte0 == 12)
                {
                    // A fresh Target2 is built each time rather than merging into an existing one.
                    target = new Target2();
                    target.readFromStream(iprot);
                } else
                {
                    ProtocolUtil.skipField(iprot, byte0);
                }
                break;

            case 3:
                if (byte0 == 11)
                {
                    id = iprot.readString();
                } else
                {
                    ProtocolUtil.skipField(iprot, byte0);
                }
                break;

            case 4:
                if (byte0 == 11)
                {
                    appId = iprot.readString();
                } else
                {
                    ProtocolUtil.skipField(iprot, byte0);
                }
                break;

            case 7:
                if (byte0 == 11)
                {
                    reason = iprot.readString();
                } else
                {
                    ProtocolUtil.skipField(iprot, byte0);
                }
                break;

            case 8:
                if (byte0 == 11)
                {
                    topic = iprot.readString();
                } else
                {
                    ProtocolUtil.skipField(iprot, byte0);
                }
                break;

            case 9:
                if (byte0 == 11)
                {
                    packageName = iprot.readString();
                } else
                {
                    ProtocolUtil.skipField(iprot, byte0);
                }
                break;

            case 10:
                if (byte0 == 11)
                {
                    category = iprot.readString();
                } else
                {
                    ProtocolUtil.skipField(iprot, byte0);
                }
                break;

            // Field 6 is the only one recorded in setFields. No case exists for id 5, so it falls
            // to default and is skipped.
            case 6:
                if (byte0 == 10)
                {
                    errorCode = iprot.readI64();
                    setFields.set(0, true);
                } else
                {
                    ProtocolUtil.skipField(iprot, byte0);
                }
                break;
            }
            iprot.readFieldEnd();
        } while (true);
        iprot.readStructEnd();
        // A stream that carried no id is rejected here, after the other fields have already been
        // assigned.
        validate();
    }

    public final boolean hasDebug()
    {
        return debug != null;
    }

    /**
     * Orders two instances field by field in id order. For each field, an absent value sorts
     * before a present one because Boolean.FALSE compares below Boolean.TRUE; values are compared
     * only when both are present. For example, if this has no debug and other has one, the result
     * is -1 and no later field is examined.
     */
    @Override
    public final int compareTo(Object obj)
    {
        // An argument of any other type throws ClassCastException here.
        UnSubscriptionResult other = (UnSubscriptionResult)obj;
        int lastComparison = 0;
        if (!getClass().equals(other.getClass()))
        {
            return getClass().getName().compareTo(getClass().getName());
        }
        lastComparison = Boolean.valueOf(hasDebug()).compareTo(Boolean.valueOf(other.hasDebug()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (hasDebug())
        {
            lastComparison = debug.compareTo(other.debug);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasTarget()).compareTo(Boolean.valueOf(other.hasTarget()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (hasTarget())
        {
            // Delegates to Target2's own ordering.
            lastComparison = target.compareTo(other.target);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        // id uses direct null checks instead of a presence method, matching writeToStream.
        lastComparison = Boolean.valueOf(id != null).compareTo(Boolean.valueOf(other.id != null));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (id != null)
        {
            lastComparison = id.compareTo(other.id);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAppId()).compareTo(Boolean.valueOf(other.hasAppId()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (hasAppId())
        {
            lastComparison = appId.compareTo(other.appId);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasErrorCode()).compareTo(Boolean.valueOf(other.hasErrorCode()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (hasErrorCode())
        {
            // CompareUtil.compare decides the order of the two longs.
            lastComparison = CompareUtil.compare(errorCode, other.errorCode);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasReason()).compareTo(Boolean.valueOf(other.hasReason()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (hasReason())
        {
            lastComparison = reason.compareTo(other.reason);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasTopic()).compareTo(Boolean.valueOf(other.hasTopic()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (hasTopic())
        {
            lastComparison = topic.compareTo(other.topic);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasPackageName()).compareTo(Boolean.valueOf(other.hasPackageName()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (hasPackageName())
        {
            lastComparison = packageName.compareTo(other.packageName);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasCategory()).compareTo(Boolean.valueOf(other.hasCategory()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (hasCategory())
        {
            lastComparison = category.compareTo(other.category);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Two instances are equal when, for every field, both lack it or both hold equal values;
     * target uses Target2.equalsTarget and errorCode uses ==. The nested checks stop at the first
     * differing field. For example, two instances each holding only id "a" are equal.
     */
    @Override
    public final boolean equals(Object obj)
    {
        boolean flag;
        if (obj == null)
        {
            flag = false;
        } else
        if (obj instanceof UnSubscriptionResult)
        {
            UnSubscriptionResult other = (UnSubscriptionResult)obj;
            boolean flag2 = hasDebug();
            boolean flag4 = other.hasDebug();
            flag = false;
            if (!flag2 && !flag4 || flag2 && flag4 && debug.equals(other.debug))
            {
                boolean flag5 = hasTarget();
                boolean flag7 = other.hasTarget();
                flag = false;
                if (!flag5 && !flag7 || flag5 && flag7 && target.equalsTarget(other.target))
                {
                    boolean flag8 = id != null;
                    boolean flag9 = other.id != null;
                    flag = false;
                    if (!flag8 && !flag9 || flag8 && flag9 && id.equals(other.id))
                    {
                        boolean flag10 = hasAppId();
                        boolean flag11 = other.hasAppId();
                        flag = false;
                        if (!flag10 && !flag11 || flag10 && flag11 && appId.equals(other.appId))
                        {
                            boolean flag12 = hasErrorCode();
                            boolean flag13 = other.hasErrorCode();
                            flag = false;
                            if (!flag12 && !flag13 || flag12 && flag13 && errorCode == other.errorCode)
                            {
                                boolean flag14 = hasReason();
                                boolean flag15 = other.hasReason();
                                flag = false;
                                if (!flag14 && !flag15 || flag14 && flag15 && reason.equals(other.reason))
                                {
                                    boolean flag16 = hasTopic();
                                    boolean flag17 = other.hasTopic();
                                    flag = false;
                                    if (!flag16 && !flag17 || flag16 && flag17 && topic.equals(other.topic))
                                    {
                                        boolean flag18 = hasPackageName();
                                        boolean flag19 = other.hasPackageName();
                                        flag = false;
                                        if (!flag18 && !flag19 || flag18 && flag19 && packageName.equals(other.packageName))
                                        {
                                            boolean flag20 = hasCategory();
                                            boolean flag21 = other.hasCategory();
                                            flag = false;
                                            if (!flag20 && !flag21 || flag20 && flag21 && category.equals(other.category))
                                            {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else
        {
            return false;
        }
        return flag;
    }

    /**
     * id is the only required field. The exception message embeds toString, which prints "null"
     * for the missing id.
     */
    public final void validate()
        throws eq_2
    {
        if (id == null)
        {
            throw new eq_2((new StringBuilder("Required field 'id' was not present! Struct: ")).append(toString()).toString());
        } else
        {
            return;
        }
    }

    /**
     * Every instance hashes to 0, so equal instances always have equal hashes, as the equals
     * contract requires.
     */
    @Override
    public final int hashCode()
    {
        return 0;
    }

    public final boolean hasTarget()
    {
        return target != null;
    }

    public final boolean hasAppId()
    {
        return appId != null;
    }

    /**
     * True only after a read has stored errorCode; no method here sets the bit otherwise.
     */
    public final boolean hasErrorCode()
    {
        return setFields.get(0);
    }

    public final boolean hasReason()
    {
        return reason != null;
    }

    public final boolean hasTopic()
    {
        return topic != null;
    }

    public final boolean hasPackageName()
    {
        return packageName != null;
    }

    public final boolean hasCategory()
    {
        return category != null;
    }

    /**
     * debug and target appear only when present, id is always printed, and each later field is
     * appended with a leading ", " only when present. For example, with debug "d", no target and
     * id "x", the text inside the parentheses is "debug:d, id:x".
     */
    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder("XmPushActionUnSubscriptionResult(");
        boolean first = true;
        if (hasDebug())
        {
            sb.append("debug:");
            if (debug == null)
            {
                sb.append("null");
            } else
            {
                sb.append(debug);
            }
            first = false;
        }
        // The target branch appends its own trailing ", " so that id follows it directly; the else
        // branch adds the comma only when debug was printed.
        if (hasTarget())
        {
            if (!first)
            {
                sb.append(", ");
            }
            sb.append("target:");
            if (target == null)
            {
                sb.append("null");
            } else
            {
                sb.append(target);
            }
            sb.append(", ");
        } else
        if (!first)
        {
            sb.append(", ");
        }
        sb.append("id:");
        if (id == null)
        {
            sb.append("null");
        } else
        {
            sb.append(id);
        }
        if (hasAppId())
        {
            sb.append(", ");
            sb.append("appId:");
            if (appId == null)
            {
                sb.append("null");
            } else
            {
                sb.append(appId);
            }
        }
        if (hasErrorCode())
        {
            sb.append(", ");
            sb.append("errorCode:");
            sb.append(errorCode);
        }
        if (hasReason())
        {
            sb.append(", ");
            sb.append("reason:");
            if (reason == null)
            {
                sb.append("null");
            } else
            {
                sb.append(reason);
            }
        }
        if (hasTopic())
        {
            sb.append(", ");
            sb.append("topic:");
            if (topic == null)
            {
                sb.append("null");
            } else
            {
                sb.append(topic);
            }
        }
        if (hasPackageName())
        {
            sb.append(", ");
            sb.append("packageName:");
            if (packageName == null)
            {
                sb.append("null");
            } else
            {
                sb.append(packageName);
            }
        }
        if (hasCategory())
        {
            sb.append(", ");
            sb.append("category:");
            if (category == null)
            {
                sb.append("null");
            } else
            {
                sb.append(category);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    public static final FieldDescriptor APP_ID_FIELD_DESC;
    public static final FieldDescriptor CATEGORY_FIELD_DESC;
    public static final FieldDescriptor DEBUG_FIELD_DESC;
    public static final FieldDescriptor ERROR_CODE_FIELD_DESC;
    public static final FieldDescriptor ID_FIELD_DESC;
    public static final FieldDescriptor PACKAGE_NAME_FIELD_DESC;
    public static final FieldDescriptor REASON_FIELD_DESC;
    public static final FieldDescriptor TARGET_FIELD_DESC;
    public static final FieldDescriptor TOPIC_FIELD_DESC;
    public String appId;
    public String category;
    public String debug;
    /**
     * Defaults to 0 and counts as present only when setFields bit 0 is set.
     */
    public long errorCode;
    public String id;
    public String packageName;
    public String reason;
    /**
     * Bit 0 records whether errorCode was set by a read.
     */
    public final BitSet setFields;
    public Target2 target;
    public String topic;

    /**
     * Each descriptor pairs a type code with a field id. writeToStream emits these pairs and the
     * readFromStream switch expects the same ones, so the two must change together.
     */
    static 
    {
        DEBUG_FIELD_DESC = new FieldDescriptor((byte)11, (short)1);
        TARGET_FIELD_DESC = new FieldDescriptor((byte)12, (short)2);
        ID_FIELD_DESC = new FieldDescriptor((byte)11, (short)3);
        APP_ID_FIELD_DESC = new FieldDescriptor((byte)11, (short)4);
        ERROR_CODE_FIELD_DESC = new FieldDescriptor((byte)10, (short)6);
        REASON_FIELD_DESC = new FieldDescriptor((byte)11, (short)7);
        TOPIC_FIELD_DESC = new FieldDescriptor((byte)11, (short)8);
        PACKAGE_NAME_FIELD_DESC = new FieldDescriptor((byte)11, (short)9);
        CATEGORY_FIELD_DESC = new FieldDescriptor((byte)11, (short)10);
    }
}
