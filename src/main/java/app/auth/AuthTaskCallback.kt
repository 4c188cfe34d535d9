/*
 * Implements several callbacks in one class, where type decides what the slots value, extra and
 * next hold. Type 3 and the other result-handling types take a token from a result and pass a
 * request on to an api. Type 2 builds a linked chain of named values for toString, and get
 * combines three providers. Each constructor puts its arguments in the slots that the matching
 * methods later cast them from.
 */
package app.auth

import android.content.Context
import com.google.android.gms.internal.firebase_auth_api.ff_2
import com.google.android.gms.internal.firebase_auth_api.hg_2
import com.google.android.gms.internal.firebase_auth_api.je_2
import com.google.android.gms.internal.firebase_auth_api.k_2
import com.google.android.gms.internal.firebase_auth_api.nf_2
import com.google.android.gms.internal.firebase_auth_api.xf_2
import h9.w_2
import java.util.Arrays

class AuthTaskCallback(
	val type: Int,
	val value: Any?,
	val extra: Any?,
	var next: Any?,
) : c9.b_2, nf_2 {

	/**
	 * The arguments are stored out of order: request goes in value, callback in extra and api in
	 * next, which is where f and g cast them from.
	 */
	constructor(api: l6.b_2, request: ub.a_2, callback: f1.f_2, type: Int) : this(type, request, callback, api)

	constructor(classifierDescriptor: yj.i_2, arguments: List<*>, outerType: AuthTaskCallback?) :
		this(6, classifierDescriptor, arguments, outerType)

	// Head and tail of the holder chain start out as the same holder.
	constructor(className: String) : this(2, className, w1.j_2(), null) {
		next = extra
	}

	// Appends a named value to the end of the holder chain.
	fun addValue(value: String?, name: String?) {
		val holder = w1.j_2()
		(next as w1.j_2).d = holder
		next = holder
		holder.g = value
		holder.a = name
	}

	override fun f(result: ff_2) {
		when (type) {
			3 -> {
				val response = result as hg_2
				val request = xf_2(value as ze.c_2, response.d)
				val api = next as l6.b_2
				val callback = extra as f1.f_2
				tb.o.h(callback)
				(api.a as al.n_2).G0(request, je_2(api, callback, 0))
				return
			}
			else -> {
				val response = result as hg_2
				val request = value as k_2
				request.P = true
				val token = response.d
				tb.o.e(token)
				request.d = token
				((next as l6.b_2).a as al.n_2).K0(request, f1.f_2(this, this))
				return
			}
		}
	}

	override fun g(message: String) {
		when (type) {
			3 -> (extra as f1.f_2).l(af.h_2.a(message))
			else -> (extra as f1.f_2).l(af.h_2.a(message))
		}
	}

	override fun get(): Any {
		val context = (value as ti.a_2).get() as Context
		val name = (extra as ti.a_2).get() as String
		val version = (next as ti.a_2).get() as Int
		return w_2(version, context, name)
	}

	override fun toString(): String {
		if (type != 2) {
			return super.toString()
		}
		val stringBuilder = StringBuilder(32)
		stringBuilder.append(value as String)
		stringBuilder.append('{')
		// Starts after the head holder, which never receives a value.
		var holder: w1.j_2? = (extra as w1.j_2).d as w1.j_2?
		var separator = ""
		while (holder != null) {
			val holderValue = holder.g
			val isUnconditional = holder is ic.a_2
			stringBuilder.append(separator)
			val name = holder.a as String?
			if (name != null) {
				stringBuilder.append(name).append('=')
			}
			if (holderValue != null && holderValue.javaClass.isArray) {
				val text = Arrays.deepToString(arrayOf<Any?>(holderValue))
				// Wrapping the value in an array and trimming the outer brackets also prints
				// nested arrays: an int array of 1 and 2 becomes [[1, 2]] and is appended as [1,
				// 2], giving output such as Foo{a=[1, 2], 3}.
				stringBuilder.append(text, 1, text.length - 1)
			} else {
				stringBuilder.append(holderValue)
			}
			holder = holder.d as w1.j_2?
			separator = ", "
		}
		stringBuilder.append('}')
		return stringBuilder.toString()
	}
}
