#!/usr/bin/env python3
"""Stands in for the app's backend (the API behind di/PhoenixApi), for the SMS gateway that sends
verification codes, and for the upload/CDN service that stores recordings: none can be had here.

Users, quiz types and units come from data.json beside this file, audio from audio/. State (tokens,
codes, uploads, practices) lives in memory; a fresh process starts again from data.json.

The speaking report (quiz types 4-11) is a plain stand-in. Speech assessment is what no served
package can do, so nothing here listens to the recordings: a report is computed only from whether
each recording was uploaded, how long it is (read from the stored WAV) and the unit's own texts
(reference answers, key points, words). It is deterministic; the formulas are in assess().

    python3 stubs/backend/server.py --port 18089 --report-delay 6
"""
import argparse
import hashlib
import io
import json
import os
import re
import secrets
import sys
import threading
import time
import wave
import zlib
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
AUDIO_DIR = os.path.join(HERE, 'audio')
WORDS_PER_SECOND = 2.5      # a natural speaking rate (150 words a minute) sets the expected length
CODE_LIFETIME = 600         # seconds a verification code stays valid
MIN_PASSWORD = 6


class ApiError(Exception):
    """A 4xx answer. The app parses the body of sessions/bindings/password errors as ErrorBean."""

    def __init__(self, status, code, message):
        super().__init__(message)
        self.status, self.body = status, {'error_code': code, 'error_message': message}


def iso(ts):
    # Joda's new DateTime(String) needs ISO-8601 with a T; the offset is the machine's.
    return datetime.fromtimestamp(ts, timezone.utc).astimezone().isoformat(timespec='seconds')


def md5hex(option_id):
    # The screens hash each option id (StringUtils.md5Hex) and compare it with right_option_id.
    return hashlib.md5(str(option_id).encode()).hexdigest()


def words(text):
    return re.findall(r"[A-Za-z]+(?:'[A-Za-z]+)?", text or '')


def num(x):
    return int(x) if float(x).is_integer() else round(x, 2)


def wav_seconds(data):
    """Length of an uploaded recording; the app records 16 kHz mono 16-bit WAV."""
    try:
        with wave.open(io.BytesIO(data)) as w:
            rate, frame = w.getframerate(), w.getsampwidth() * w.getnchannels()
            pcm = len(w.readframes(w.getnframes()))
            return (pcm or max(0, len(data) - 44)) / (rate * frame)
    except (wave.Error, EOFError):
        return max(0, len(data) - 44) / 32000


def assess(seconds, text, limit):
    """The stand-in assessment: the speaker is taken to say the reference text in order at a
    natural rate, so the recording's length tells how much of it was covered (integrity) and how
    close the pace was (fluency); each covered word scores the pace less a little for long words,
    uncovered words score 0 (pronunciation = their mean)."""
    ws = words(text)
    expected = max(1.0, len(ws) / WORDS_PER_SECOND)
    if limit:
        expected = min(expected, float(limit))
    coverage = min(1.0, seconds / expected)
    pace = min(seconds, expected) / max(seconds, expected) if seconds > 0 else 0.0
    heard = round(len(ws) * coverage)
    fluency, integrity = round(100 * pace), round(100 * coverage)
    word_scores = [max(0, fluency - 4 * max(0, len(w) - 6)) if i < heard else 0 for i, w in enumerate(ws)]
    pronunciation = round(sum(word_scores) / len(word_scores)) if ws else fluency
    overall = round(0.4 * integrity + 0.3 * fluency + 0.3 * pronunciation)
    return dict(seconds=seconds, expected=expected, coverage=coverage, words=ws, heard=heard,
                word_scores=word_scores, fluency=fluency, integrity=integrity,
                pronunciation=pronunciation, overall=overall)


def stars(score):
    """A 0-100 score as the 0-5 stars of the article-reading screen."""
    return round(score / 20)


def grammar(m, q, user_url, ref_text):
    """Finding grammar errors needs a recogniser: none here. What the length does tell is a
    sentence of the reference cut off by the end of the recording; that sentence's span in the
    recording (words placed evenly, as for pronunciation) is reported as incomplete."""
    if not m['heard'] or m['heard'] >= len(m['words']):
        return []
    start = 0
    for sentence in re.findall(r'[^.!?]+[.!?]*', ref_text):
        n = len(words(sentence))
        if start + n > m['heard']:
            if start == m['heard']:
                return []   # the recording ends between two sentences
            step = m['seconds'] / m['heard']
            return [{'type': '句子不完整', 'errors': [
                {'url': user_url, 'qid': str(q['id']), 'time': [round(start * step, 2), round(m['seconds'], 2)],
                 'feedback': '这句话没有说完，参考：%s' % sentence.strip()}]}]
        start += n
    return []


def comment(m):
    if m['seconds'] == 0:
        return '没有收到这道题的录音。'
    text = '录音 %.1f 秒，参考答案约需 %.1f 秒。' % (m['seconds'], m['expected'])
    if m['coverage'] < 0.7:
        return text + '回答偏短，要点可能没有说完整。'
    if m['seconds'] > m['expected'] / 0.7:
        return text + '回答偏长，注意语速和条理。'
    return text + '回答完整，语速适中。'


class Backend:
    def __init__(self, data, base_url, report_delay):
        self.base, self.delay = base_url, report_delay
        self.users = {u['account']: dict(u) for u in data['users']}
        self.synonyms = data.get('synonyms', {})
        self.quiz_types = data['quiz_types']
        self.units = {u['id']: dict(u, quiz_type=t['quiz_type']) for t in self.quiz_types for u in t['units']}
        self.tokens, self.codes, self.upload_tokens, self.files = {}, {}, {}, {}
        self.practices, self.latest = {}, {}     # id -> practice; (account, unit id) -> [ids]
        self.lock = threading.Lock()

    # ---- helpers ----
    def audio_url(self, name):
        return self.base + 'audio/' + name if name else None

    def issue(self, user):
        token = secrets.token_hex(16)
        self.tokens[token] = user['account']
        return token

    def revoke(self, user):
        for t in [t for t, a in self.tokens.items() if a == user['account']]:
            del self.tokens[t]

    def authorize(self, headers):
        value = (headers.get('Authorization') or '').strip()   # an empty header counts as missing
        token = value[7:].strip() if value.startswith('Bearer ') else ''
        if token not in self.tokens:
            raise ApiError(401, 2, '未登录或登录已失效，请重新登录')
        return self.users[self.tokens[token]]

    def by_mobile(self, mobile):
        return next((u for u in self.users.values() if u['mobile'] and u['mobile'] == mobile), None)

    @staticmethod
    def need(form, name):
        value = form.get(name, '').strip()
        if not value:
            raise ApiError(400, 1, '缺少参数 %s' % name)
        if name == 'mobile' and not re.fullmatch(r'1\d{10}', value):
            raise ApiError(400, 1, '手机号格式不正确')
        if name == 'password' and len(value) < MIN_PASSWORD:
            raise ApiError(400, 20003, '密码至少 %d 位' % MIN_PASSWORD)
        return value

    def send_code(self, purpose, mobile):
        code = '%06d' % secrets.randbelow(10 ** 6)
        self.codes[(purpose, mobile)] = (code, time.time() + CODE_LIFETIME)
        print('SMS to %s: %s' % (mobile, code), flush=True)
        return {'mobile': mobile, 'sent': True, 'expires_in': CODE_LIFETIME}

    def check_code(self, purpose, mobile, code):
        entry = self.codes.get((purpose, mobile))
        if not entry or entry[1] < time.time():
            raise ApiError(400, 20002, '验证码已失效，请重新获取')
        if code != entry[0]:
            raise ApiError(400, 20001, '验证码错误')
        del self.codes[(purpose, mobile)]

    def unit(self, unit_id):
        if unit_id not in self.units:
            raise ApiError(404, 3, '单元不存在')
        return self.units[unit_id]

    @staticmethod
    def questions(unit):
        return [(g, q) for g in unit['question_groups'] for q in g['questions']]

    # ---- sessions, bindings, password, profile ----
    def create_session(self, form):
        login = self.need(form, 'user')
        password = form.get('password', '')
        if not password:
            raise ApiError(400, 1, '缺少参数 password')
        user = self.users.get(login) or self.by_mobile(login)
        if not user:
            raise ApiError(404, 3, '账号不存在')
        if password != user['password']:
            raise ApiError(403, 5, '密码错误')
        body = {'pin_number': user['account'], 'token': self.issue(user), 'bound': bool(user['mobile']),
                'mobile': user['mobile'], 'nick': user['name']}
        return dict(body, **self.person(user))

    @staticmethod
    def person(user):
        return {'actualName': user['name'], 'actual_name': user['name'], 'studentId': user['student_id'],
                'student_id': user['student_id'], 'school': user['school'], 'klass': user['klass']}

    def bindings(self, user, form):
        mobile = self.need(form, 'mobile')
        owner = self.by_mobile(mobile)
        if (owner and owner is not user) or (user['mobile'] and user['mobile'] != mobile):
            raise ApiError(409, 20004, '该手机号已绑定其他账号，或您已经绑定了另一个手机号')
        if 'confirm_token' not in form:
            return self.send_code('bind', mobile)
        self.check_code('bind', mobile, self.need(form, 'confirm_token'))
        user['mobile'] = mobile
        return {'mobile': mobile, 'bound': True}

    def update_password(self, user, form):
        user['password'] = self.need(form, 'password')
        self.revoke(user)
        return {'id': user['account'], 'token': self.issue(user)}

    def password(self, form):
        mobile = self.need(form, 'mobile')
        user = self.by_mobile(mobile)
        if not user:
            raise ApiError(404, 20005, '该手机号没有绑定账号')
        if 'confirm_token' not in form and 'password' not in form:
            return self.send_code('reset', mobile)
        password = self.need(form, 'password')
        self.check_code('reset', mobile, self.need(form, 'confirm_token'))
        user['password'] = password
        self.revoke(user)
        return {'id': user['account'], 'token': self.issue(user)}

    def profile(self, user):
        pin = int(user['account'])
        return dict(self.person(user), nick=user['name'], pinNumber=pin, pin_number=pin, mobile=user['mobile'])

    # ---- quiz types, units ----
    def unit_state(self, user, unit):
        ids = self.latest.get((user['account'], unit['id']), [])
        last = self.practices[ids[-1]] if ids else None
        ready = [self.practices[i] for i in ids if self.is_ready(self.practices[i])]
        score = 100.0 * ready[-1]['score'] / ready[-1]['total'] if ready else 0
        return {'id': unit['id'], 'name': unit['name'], 'title': unit['title'], 'subtitle': unit['subtitle'],
                'finished_at': iso(last['submitted']) if last else None,
                'report_ready_at': iso(last['ready_at']) if last and self.is_ready(last) else None,
                'audio_size': sum(os.path.getsize(os.path.join(AUDIO_DIR, n)) for n in self.audio_names(unit)),
                'score': round(score, 1), 'scored': bool(ready), 'submitted': last['submitted'] if last else 0}

    @staticmethod
    def audio_names(unit):
        """The audio the app downloads for a unit, in its order (UnitAudioFunction)."""
        names = [unit['description'].get('audio')]
        for g in unit['question_groups']:
            names += [g.get('audio'), g.get('hint', {}).get('audio'), g.get('description', {}).get('audio')]
            names += [n for q in g['questions'] for n in (q.get('audio'), q.get('hint_audio'))]
        return [n for n in names if n]

    def get_quiz_types(self, user):
        out = []
        for t in self.quiz_types:
            states = [self.unit_state(user, u) for u in t['units']]
            done = [s for s in states if s['finished_at']]
            scored = [s['score'] for s in states if s['scored']]
            out.append({'quiz_type': t['quiz_type'], 'title': t['title'], 'total': len(states), 'finished': len(done),
                        'finished_at': max(done, key=lambda s: s['submitted'])['finished_at'] if done else None,
                        'score': round(sum(scored) / len(scored), 1) if scored else 0})
        return {'quiz_types': out}

    def unit_list(self, user, quiz_type):
        t = next((t for t in self.quiz_types if t['quiz_type'] == quiz_type), None)
        if not t:
            raise ApiError(404, 3, '题型不存在')
        keep = ('id', 'name', 'title', 'subtitle', 'finished_at', 'report_ready_at', 'audio_size', 'score')
        return {'units': [{k: s[k] for k in keep} for s in (self.unit_state(user, u) for u in t['units'])]}

    def get_unit(self, unit_id):
        u = self.unit(unit_id)

        def urls(d):   # audio file names become URLs on this server; server-only keys stay here
            out = {k: v for k, v in d.items() if k not in ('answer', 'references', 'questions')}
            for k in ('audio', 'hint_audio'):
                if k in out:
                    out[k] = self.audio_url(out[k])
            return out

        groups = []
        for g in u['question_groups']:
            group = urls(g)
            for k in ('hint', 'description'):
                if k in g:
                    group[k] = urls(g[k])
            group['questions'] = [urls(q) for q in g['questions']]
            groups.append(group)
        return {'id': u['id'], 'title': u['title'], 'quiz_type': u['quiz_type'], 'repeat': u['repeat'],
                'total_score': u['total_score'], 'description': urls(u['description']), 'question_groups': groups}

    # ---- uploads ----
    def upload_token(self, bucket, key):
        token = secrets.token_urlsafe(24)
        self.upload_tokens[token] = (bucket, key)
        return {'upload_token': token}

    def upload(self, headers, body):
        m = re.search(r'boundary="?([^";]+)"?', headers.get('Content-Type') or '')
        if not m:
            return 400, {'error': 'expected multipart/form-data'}
        parts = {}
        for chunk in body.split(b'--' + m.group(1).encode())[1:]:
            if chunk.startswith(b'--'):
                break
            head, _, content = chunk[2:].partition(b'\r\n\r\n')
            name = re.search(rb'name="([^"]*)"', head)
            if name:
                parts[name.group(1).decode()] = content[:-2] if content.endswith(b'\r\n') else content
        token, key = parts.get('token', b'').decode(), parts.get('key', b'').decode()
        if token not in self.upload_tokens or self.upload_tokens[token][1] != key:
            return 401, {'error': 'bad token'}
        if 'file' not in parts:
            return 400, {'error': 'missing file'}
        data = parts['file']
        if 'crc32' in parts and parts['crc32'].strip() != str(zlib.crc32(data)).encode():
            return 400, {'error': 'crc32 mismatch'}
        self.files[key] = data
        return 200, {'hash': hashlib.sha1(data).hexdigest(), 'key': key}

    # ---- practices ----
    def submit(self, user, unit_id, body):
        u = self.unit(unit_id)
        items = body.get('answers') if isinstance(body, dict) else None
        if not isinstance(items, list) or not all(isinstance(i, dict) for i in items):
            raise ApiError(400, 1, 'answers 格式不正确')
        speaking = any('audio_url' in i for i in items) or (
            not any('chosen_option_id' in i for i in items) and u['quiz_type'] >= 4)
        if speaking != (u['quiz_type'] >= 4):
            raise ApiError(400, 1, '答案与题型不符')
        now = time.time()
        p = {'id': len(self.practices) + 1, 'account': user['account'], 'unit': u, 'submitted': now,
             'ready_at': now + (self.delay if speaking else 0), 'duration': body.get('duration', 0),
             'total': u['total_score'], 'score': 0, 'answers': None,
             # an answer's audio_url ends with the upload key (production-...wav)
             'recordings': {i.get('question_id'): (i.get('audio_url') or '').rsplit('/', 1)[-1] for i in items}}
        if not speaking:
            self.score_choices(p, {i.get('question_id'): i.get('chosen_option_id', -1) for i in items})
        self.practices[p['id']] = p
        self.latest.setdefault((user['account'], u['id']), []).append(p['id'])
        if not speaking:
            return self.practice_json(p)
        return {'practice_id': p['id'], 'score': 0, 'total_score': p['total'], 'answers': []}

    def score_choices(self, p, chosen):
        qs = self.questions(p['unit'])
        per = p['total'] / len(qs)
        p['answers'] = []
        for _, q in qs:
            c = chosen.get(q['id'], -1)
            c = -1 if c is None else c
            p['answers'].append({'question_id': q['id'], 'chosen_option_id': c, 'right_option_id': md5hex(q['answer']),
                                 'score': num(per if c == q['answer'] else 0), 'total_score': num(per)})
        p['score'] = num(sum(a['score'] for a in p['answers']))

    @staticmethod
    def is_ready(p):
        return time.time() >= p['ready_at']

    def practice_json(self, p):
        ready = self.is_ready(p)
        if ready and p['answers'] is None:
            self.speaking_report(p)
        return {'practice_id': p['id'], 'unit_id': p['unit']['id'], 'quiz_type': p['unit']['quiz_type'],
                'duration': p['duration'], 'score': p['score'], 'total_score': p['total'],
                'finished_at': iso(p['submitted']), 'report_ready_at': iso(p['ready_at']) if ready else None,
                'answers': p['answers'] if ready else None}

    def speaking_report(self, p):
        u, qtype = p['unit'], p['unit']['quiz_type']
        # 4-7 and 10 answer once per group (its first question); 8, 9 and 11 once per question
        targets = self.questions(u) if qtype in (8, 9, 11) else [(g, g['questions'][0]) for g in u['question_groups']]
        per = p['total'] / len(targets)
        p['answers'] = []
        for _, q in targets:
            key = p['recordings'].get(q['id'])
            data = self.files.get(key) if key else None
            user_url = self.base + 'files/' + key if data is not None else None
            refs = q.get('references') or [{'text': q.get('text', '')}]
            m = assess(wav_seconds(data) if data else 0.0, refs[0]['text'], q.get('answering_time'))
            a = {'question_id': q['id'], 'score': round(per * m['overall'] / 100, 1), 'total_score': num(per),
                 'user_audio_url': user_url, 'audio_url': user_url,
                 'references': [{'audio_url': self.audio_url(r.get('audio')), 'audio_text': r['text'], 'text': r['text']}
                                for r in refs]}
            if qtype <= 7:   # the article-reading screen shows these three as 0-5 stars (RatingBar)
                a['report'] = {k: stars(m[k]) for k in ('fluency', 'pronunciation', 'integrity')}
                a['report']['words'] = [{'word': w, 'scores': {'pronunciation': s}}
                                        for w, s in zip(m['words'], m['word_scores'])]
            else:
                a['report'] = self.detailed_report(m, q, user_url, a['references'][0]['audio_url'], refs[0]['text'])
            if qtype == 8:   # "the option the speech matched": the right one once most of it is said
                a['chosen_option_id'] = q['answer'] if m['coverage'] >= 0.6 else -1
                a['right_option_id'] = md5hex(q['answer'])
                if a['chosen_option_id'] == -1:
                    a['score'] = 0
            if qtype == 10:
                points = q['table']['answer_points']
                a['report']['answer_points_match'] = [{'question': q['table']['title'], 'keypoints': [
                    {'point': pt, 'hit': m['coverage'] >= (i + 1) / len(points)} for i, pt in enumerate(points)]}]
            p['answers'].append(a)
        p['score'] = num(round(sum(a['score'] for a in p['answers']), 2))

    def detailed_report(self, m, q, user_url, ref_url, ref_text):
        """ReportBean1 / RephrasingReportBean, from the covered part of the reference text."""
        heard = m['words'][:m['heard']]
        unique = list(dict.fromkeys(w.lower() for w in heard))
        report = {
            'overall_comment': comment(m), 'overall': m['overall'], 'fluency': m['fluency'],
            'integrity': m['integrity'], 'score': {'pronunciation': str(m['pronunciation']), 'overall': m['overall']},
            'grammar': grammar(m, q, user_url, ref_text),
            'high_score_vocabulary': {'comment': '参考答案中的高分词汇', 'words': [w for w in unique if len(w) >= 8][:5]},
            'synonym': {'comment': '这些词还可以这样说', 'synonym': [
                {'word': w, 'title': '“%s”的替换表达' % w, 'title_alternative': ' / '.join(self.synonyms[w]),
                 'similar_words': self.synonyms[w], 'examples': [{'example': ref_text, 'highlights': [w]}]}
                for w in unique if w in self.synonyms][:3]}}
        # the long words of the covered part, placed evenly in the recording
        step = m['seconds'] / len(heard) if heard else 0
        report['pronunciation'] = {'comment': '较长的单词，请对照参考录音练习', 'detail_info': [
            {'qid': str(q['id']), 'word': w, 'error_url': user_url, 'right_url': ref_url,
             'time': [round(i * step, 2), round((i + 1) * step, 2)]}
            for i, w in enumerate(heard) if len(w) >= 7][:3]}
        return report

    def practice(self, user, practice_id):
        p = self.practices.get(practice_id)
        if not p or p['account'] != user['account']:
            raise ApiError(404, 3, '练习不存在')
        return self.practice_json(p)

    def unit_answers(self, user, unit_id):
        self.unit(unit_id)
        ids = self.latest.get((user['account'], unit_id))
        if not ids:
            raise ApiError(404, 3, '该单元还没有练习')
        return self.practice_json(self.practices[ids[-1]])

    # ---- routing ----
    def handle(self, method, path, headers, body):
        """Returns (status, dict) for JSON or (status, bytes, content type) for files."""
        verb = 'GET' if method == 'HEAD' else method
        for route_verb, pattern, action in ROUTES:
            m = re.fullmatch(pattern, path)
            if m and route_verb == verb:
                args = [unquote(a) for a in m.groups()]
                return action(self, headers, body, *args)
        if any(re.fullmatch(p, path) for _, p, _ in ROUTES):
            raise ApiError(405, 1, '不支持的请求方法')
        raise ApiError(404, 3, '接口不存在')

    def static(self, data, name):
        if data is None:
            raise ApiError(404, 3, '文件不存在')
        return 200, data, 'audio/wav' if name.endswith('.wav') else 'application/octet-stream'

    def read_audio(self, name):
        path = os.path.join(AUDIO_DIR, os.path.basename(name))
        if not os.path.isfile(path):
            return None
        with open(path, 'rb') as f:
            return f.read()


def form(body):
    return {k: v[0] for k, v in parse_qs(body.decode('utf-8'), keep_blank_values=True).items()}


def json_body(body):
    try:
        return json.loads(body or b'{}')
    except ValueError:
        raise ApiError(400, 1, '请求体不是 JSON')


def authed(fn):
    return lambda b, h, body, *a: (200, fn(b, b.authorize(h), body, *a))


ROUTES = [
    ('POST', r'sessions', lambda b, h, body: (200, b.create_session(form(body)))),
    ('POST', r'bindings', authed(lambda b, u, body: b.bindings(u, form(body)))),
    ('PUT', r'password', authed(lambda b, u, body: b.update_password(u, form(body)))),
    ('POST', r'password', lambda b, h, body: (200, b.password(form(body)))),
    ('GET', r'profiles', authed(lambda b, u, body: b.profile(u))),
    ('GET', r'practices/quiz_types', authed(lambda b, u, body: b.get_quiz_types(u))),
    ('GET', r'practices/quiz_types/(\d+)/units', authed(lambda b, u, body, t: b.unit_list(u, int(t)))),
    ('GET', r'practices/units/(\d+)', authed(lambda b, u, body, i: b.get_unit(int(i)))),
    ('GET', r'practices/units/(\d+)/answers', authed(lambda b, u, body, i: b.unit_answers(u, int(i)))),
    ('POST', r'practices/units/(\d+)/answers', authed(lambda b, u, body, i: b.submit(u, int(i), json_body(body)))),
    ('GET', r'practices/answers/(\d+)', authed(lambda b, u, body, i: b.practice(u, int(i)))),
    ('GET', r'qiniu/([^/]+)/([^/]+)/upload_token', authed(lambda b, u, body, bucket, key: b.upload_token(bucket, key))),
    ('POST', r'upload', lambda b, h, body: b.upload(h, body)),
    ('GET', r'audio/([^/]+)', lambda b, h, body, n: b.static(b.read_audio(n), n)),
    ('GET', r'files/(.+)', lambda b, h, body, k: b.static(b.files.get(k), k)),
]


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def do_GET(self):
        self.dispatch()

    do_POST = do_PUT = do_DELETE = do_HEAD = do_GET

    def read_body(self):
        if 'chunked' in (self.headers.get('Transfer-Encoding') or '').lower():
            data = b''
            while True:
                size = int(self.rfile.readline().split(b';')[0].strip() or b'0', 16)
                if not size:
                    while self.rfile.readline().strip():
                        pass   # trailers
                    return data
                data += self.rfile.read(size + 2)[:size]
        length = int(self.headers.get('Content-Length') or 0)
        return self.rfile.read(length) if length else b''

    def dispatch(self):
        method, body = self.command, self.read_body()
        path = urlsplit(self.path).path.lstrip('/')   # groups are unquoted after matching
        backend = self.server.backend
        try:
            with backend.lock:
                result = backend.handle(method, path, self.headers, body)
        except ApiError as e:
            result = (e.status, e.body)
        except Exception as e:   # a bug here must still answer JSON
            import traceback
            traceback.print_exc()
            result = (500, {'error_code': 500, 'error_message': repr(e)})
        is_file = len(result) == 3
        if is_file:
            status, data, ctype = result
        else:
            status, data, ctype = result[0], json.dumps(result[1], ensure_ascii=False).encode(), \
                'application/json; charset=utf-8'
        start, end = 0, len(data)
        # a single "bytes=a-" or "bytes=a-b" range on files (optional for the downloader); else all
        m = re.fullmatch(r'bytes=(\d+)-(\d*)', (self.headers.get('Range') or '').strip())
        if is_file and m and int(m.group(1)) < len(data):
            start, end = int(m.group(1)), min(len(data), int(m.group(2) or len(data) - 1) + 1)
            status = 206
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(end - start))
        if status == 206:
            self.send_header('Content-Range', 'bytes %d-%d/%d' % (start, end - 1, len(data)))
        elif is_file:
            self.send_header('Accept-Ranges', 'bytes')
        self.end_headers()
        if method != 'HEAD':
            self.wfile.write(data[start:end])


def main():
    parser = argparse.ArgumentParser(description='Backend stand-in (loopback only).')
    parser.add_argument('--port', type=int, default=18089)
    parser.add_argument('--report-delay', type=float, default=6, help='seconds until a speaking report is ready')
    args = parser.parse_args()
    with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
        data = json.load(f)
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    server.daemon_threads = True
    port = server.server_address[1]
    server.backend = Backend(data, 'http://127.0.0.1:%d/' % port, args.report_delay)
    print('backend stand-in listening on http://127.0.0.1:%d/' % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    sys.exit(main())
