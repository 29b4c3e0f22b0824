package app.fs

import C7.z
import L7.C_2
import L7.M_2
import L7.v_2
import L7.x_2
import app.campaign.details.QuestionViewHolder
import app.campaign.recording.CameraPermissionLambda
import com.obvadex.ui.common.video.VideoPlayerActivity
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.view.MediaInputQuestionView
import kotlin.jvm.internal.Lambda
import v7.k_2
import y8.m_2

/**
 * Function object whose behaviour is selected by [raw]; [cell] holds the value it was created with.
 */
class SwitchLambda(
    val cell: Any?,
    val raw: Int,
) : Lambda<Any?>(1), k_2<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        // Each raw value selects one behaviour; any unlisted value returns M_2.c without touching
        // cell or input.
        when (raw) {
            0 -> {
                (cell as FileCache).hasIoErrors = true
                return Unit
            }
            1 -> {
                val state = input as z
                // A null a gives "*", and ordinals 0, 1 and 2 prefix nothing, "in " or "out ", so
                // token "T" with ordinal 2 gives "out T".
                val variance = state.a ?: return "*"
                val token = state.b.toString()
                return when (variance.ordinal) {
                    0 -> token
                    1 -> "in ".plus(token)
                    2 -> "out ".plus(token)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                (cell as List<*>).get((input as Number).toInt())
                return null
            }
            3 -> {
                (cell as J8.j_2).add(input)
                return Unit
            }
            4 -> {
                (cell as VideoPlayerActivity).finishWithSeekResult()
                return Unit
            }
            5 -> {
                val item = input as x_2
                return item.f().p(cell as I7.k_2)
            }
            6 -> return cell as A8.A_2
            7 -> {
                val floatValue = (input as Number).toFloat()
                val questionViewHolder = cell as QuestionViewHolder
                questionViewHolder.playbackProgress.k(null, floatValue)
                return Unit
            }
            8 -> {
                // Every value must be a Boolean, and an empty map counts as all granted.
                val allGranted = (input as Map<*, *>).values.all { it as Boolean }
                (cell as CameraPermissionLambda).invoke(allGranted)
                return Unit
            }
            9 -> {
                // Returns the first question whose id equals questionId, or null when questionId
                // is null or nothing matches.
                var obj: Any? = null
                for (next in input as List<*>) {
                    val question = next as DisplayQuestion
                    val questionId = (cell as MediaInputQuestionView).questionId
                    if (questionId != null && question.id == questionId) {
                        obj = next
                        break
                    }
                }
                return obj as DisplayQuestion?
            }
            10 -> {
                val player = (input as s4.b) as w4.f_2
                player.p.add(cell as t4.a_2)
                return Unit
            }
            11 -> return (input as Number).toInt() == (cell as o3.a_2).a
            12 -> {
                val fqName = input as j8.c_2
                val provider = cell as K7.p_2
                val resultData = provider.e(fqName)
                if (resultData != null) {
                    val components = provider.c
                    // The result gets provider.c through b1 before it is returned.
                    resultData.b1(components)
                    return resultData
                }
                return null
            }
            13 -> {
                val key = input as w8.f_2
                val deserializer = cell as w8.g
                val components = deserializer.a
                val classId = key.a
                // The first factory that can create the class wins.
                for (factory in components.k) {
                    val created = (factory as N7.c_2).b(classId)
                    if (created != null) {
                        return created
                    }
                }
                // Class ids in w8.g.c are never deserialized here once no factory has produced
                // them.
                if (w8.g.c.contains(classId)) {
                    return null
                }
                // Class data carried by the key is used before the lookup, and null from both
                // yields null.
                val classData = key.b ?: components.d.f(classId) ?: return null
                val outerClassId = classId.f()
                val metadataVersion = classData.c
                val nameResolver = classData.a
                val classProto = classData.b
                val context: w8.k_2
                if (outerClassId == null) {
                    var found: C_2? = null
                    for (fragment in v_2.i(components.f, classId.g())) {
                        val descriptor = fragment as C_2
                        // A fragment that is not an x8.c_2 is taken at once; an x8.c_2 is taken
                        // only if its name set contains the class name.
                        if (descriptor !is x8.c_2 || (descriptor.M() as m_2).m().contains(classId.i())) {
                            found = descriptor
                            break
                        }
                    }
                    val packageFragment = found ?: return null
                    val typeTable = O7.C_2(classProto.S)
                    val versionRequirements = com.bumptech.glide.d.d(classProto.U)
                    context = deserializer.a.a(packageFragment, nameResolver, typeTable, versionRequirements, metadataVersion, null)
                } else {
                    // A nested class is resolved through its outer class and yields null unless
                    // that outer class is a y8.g listing its name.
                    val outerClass = deserializer.a(outerClassId, null) as? y8.g ?: return null
                    if (!outerClass.N().m().contains(classId.i())) {
                        return null
                    }
                    context = outerClass.z
                }
                return y8.g(context, classProto, nameResolver, metadataVersion, classData.d)
            }
            else -> return M_2.c
        }
    }
}
