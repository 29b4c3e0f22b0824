package app.explore.campaign

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.findNavController
import answer.voice.ArgumentHolder
import answer.voice.SupertypeHolder
import answer.voice.SupertypeSource
import answer.voice.UpperBoundType
import app.bank.BankFormCount
import app.base.ErrorHolder
import app.binding.PhoneNumberFlowSelectionDirections
import app.contexts.CoroutineErrorHandlerHolder
import app.coroutines.CoroutineScopeName
import app.coroutines.DispatcherProvider
import app.coroutines.HandlerKey
import app.coroutines.SubmitState
import app.errortypes.ErrorKind
import app.errortypes.ErrorTypeFactory
import app.explore.questions.QuestionShareViewHolder
import app.follow.BlockListOwnerLambda
import app.follow.FragmentProvider
import app.follow.FragmentStoreProvider
import app.handlers.ExceptionHandlerFactory
import app.items.ItemHolder
import app.question.callbacks.FragmentArgumentsProvider
import app.question.callbacks.FragmentViewModelSource
import app.reflection.ClassifierSource
import app.reflection.ClassifierWrapper
import app.reflection.ItemStateFactory
import app.reflection.ItemStateSource
import app.reflection.ParcelSource
import app.reflection.ParcelWrapper
import app.reflection.ReflectedBoundType
import app.reflection.TypeParameterEntry
import app.reflection.TypeSourceImpl
import app.reflection.TypeWrapperImpl
import app.scopes.CoroutineScopeHolder
import app.scrolling.BoundsHolder
import app.scrolling.BoundsMapper
import app.stores.StoreHolder
import app.submit.SubmitAnswersTask
import app.submit.SubmitTask
import app.suppliers.OptionalSupplier
import com.google.android.gms.internal.measurement.n1_2
import com.obvadex.ui.main.notification.NotificationFragment
import com.obvadex.ui.main.prediction.PredictionInputDialog
import kotlin.jvm.internal.Lambda

/**
 * Runs one of many zero-argument actions, chosen by kind. The target must have the type that the
 * chosen branch casts to, or invoke throws ClassCastException. Any kind not listed, including
 * negative ones, falls to the ErrorHolder branch.
 */
class SwitchLambda(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Branches run only for their side effects return Unit, so every kind gives Function0 a value.
     */
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as CampaignClickCallback).invoke()
                Unit
            }
            1 -> {
                (target as DefinitionLoadTask).invoke()
                Unit
            }
            // Same action as kind 0. Likewise, kind 13 repeats kind 1 and kind 28 repeats kind 27.
            2 -> {
                (target as CampaignClickCallback).invoke()
                Unit
            }
            3 -> SupertypeHolder((target as SupertypeSource).collection())
            4 -> UpperBoundType.computeErased((target as ArgumentHolder).argument)
            5 -> ErrorTypeFactory.create(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, (target as n1_2).toString())
            6 -> (target as FragmentArgumentsProvider).invoke() as ViewModelStoreOwner
            7 -> (target as FragmentViewModelSource).invoke() as ViewModelStoreOwner
            8 -> {
                val holder = target as BoundsHolder
                // Finds the last visible item whose offset does not exceed the bound returned by
                // holder.predicate. Returns null when nothing is visible or no item qualifies.
                holder.layout.layoutInfo.visibleItemsInfo.asSequence()
                    .map(BoundsMapper.INSTANCE)
                    .lastOrNull { it.info.offset <= holder.predicate(holder, it) }
            }
            // Returns null when no supplier is set.
            9 -> (target as OptionalSupplier).supplier?.invoke()
            10 -> {
                (target as QuestionShareViewHolder).itemView.findNavController().navigate(PhoneNumberFlowSelectionDirections(2))
                Unit
            }
            11 -> target as NotificationFragment
            // Delegates to another SwitchLambda. Its result must be a ViewModelStoreOwner, and a
            // chain of these that leads back to itself never returns.
            12 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
            13 -> {
                (target as DefinitionLoadTask).invoke()
                Unit
            }
            14 -> {
                // Adds the holder's dispatcher and a coroutine name to the error-handling context.
                // With CoroutineContext.plus, a later element replaces an earlier one that has the
                // same key.
                CoroutineErrorHandlerHolder.withContext(
                    SubmitState(null),
                    ExceptionHandlerFactory(HandlerKey.INSTANCE, 0),
                ).plus(((target as StoreHolder) as CoroutineScopeHolder).dispatcher.value)
                    .plus(CoroutineScopeName(kotlin.jvm.internal.n_2.m("-context", "ktor-okhttp")))
            }
            15 -> ItemStateFactory.create((target as ItemStateSource).state())
            16 -> ParcelWrapper(target as ParcelSource)
            17 -> TypeWrapperImpl(target as TypeSourceImpl)
            18 -> ClassifierWrapper(target as ClassifierSource)
            19 -> (target as TypeParameterEntry).descriptor.upperBounds.map { ReflectedBoundType(it, null) }
            20 -> {
                @Suppress("UNUSED_VARIABLE")
                val scheduler = DispatcherProvider.scheduler
                BankFormCount((target as CoroutineScopeHolder).config.count)
            }
            21 -> ((target as SubmitTask) as SubmitAnswersTask).execute()
            22 -> {
                // Array values contribute their content hash
                var hash = 0
                // Sums one term per entry. Because addition does not depend on order, maps with
                // the same entries hash the same whatever their iteration order. Int overflow
                // wraps silently, and an empty map gives 0.
                for (entry in (target as Map<*, *>).entries) {
                    // A key that is not a String throws ClassCastException. A null value throws at
                    // the !! below.
                    val key = entry.key as String
                    val value = entry.value
                    val valueHash = when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value!!.hashCode()
                    }
                    // Multiplication binds tighter than xor, so this is valueHash xor (keyHash *
                    // 127). For example, a key hash of 1 and a value hash of 0 add 127.
                    hash += valueHash xor key.hashCode() * 127
                }
                hash
            }
            // Throws instead of returning null, so callers always get non-null arguments.
            23 -> (target as PredictionInputDialog).arguments
                ?: throw IllegalStateException("Fragment $target has null arguments")
            24 -> (target as ItemHolder).item
            25 -> (target as BlockListOwnerLambda).invoke() as ViewModelStoreOwner
            26 -> (target as FragmentStoreProvider).invoke() as ViewModelStoreOwner
            27 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            28 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            else -> {
                ((target as ErrorHolder).parent as ErrorHolder).update()
                Unit
            }
        }
    }
}
